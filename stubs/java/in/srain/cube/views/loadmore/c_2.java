package in.srain.cube.views.loadmore;

/**
 * Stand-in for the app's fork of cube-sdk's in.srain.cube.views.loadmore (not served anywhere;
 * cube-sdk 1.0.44 has an older API, whose loadmore classes the build leaves out so that these
 * replace them). Told, when the list stops scrolling, whether its end is reached (more should load).
 */
public interface c_2 {

    void a(boolean shouldLoadMore);
}
