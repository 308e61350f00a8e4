package in.srain.cube.views.loadmore;

/**
 * Stand-in for the app's fork of cube-sdk's in.srain.cube.views.loadmore (not served anywhere;
 * cube-sdk 1.0.44 has an older API, whose loadmore classes the build leaves out so that these
 * replace them). The load-more support of a container's list: watches it and tells whether its end is reached.
 */
public interface b_2 {

    void a(c_2 uiHandler);
}
