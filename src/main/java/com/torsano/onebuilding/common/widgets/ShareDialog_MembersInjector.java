/*
 * Dagger MembersInjector that sets ShareDialog's three package-visible API fields by calling get
 * on one provider for each field on every injectMembers call.
 */
package com.torsano.onebuilding.common.widgets;

import com.torsano.onebuilding.api.LegacyApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api.ShareApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareDialog_MembersInjector implements MembersInjector<ShareDialog> {
  private final Provider<LegacyApi> commonApiProvider;
  private final Provider<ShareApi> shareApiProvider;
  private final Provider<OnebuildingApi> dataProvider;

  public ShareDialog_MembersInjector(Provider<LegacyApi> commonApiProvider,
      Provider<ShareApi> shareApiProvider,
      Provider<OnebuildingApi> dataProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert commonApiProvider != null;
    this.commonApiProvider = commonApiProvider;
    assert shareApiProvider != null;
    this.shareApiProvider = shareApiProvider;
    assert dataProvider != null;
    this.dataProvider = dataProvider;
  }

  public static MembersInjector<ShareDialog> create(Provider<LegacyApi> commonApiProvider,
      Provider<ShareApi> shareApiProvider,
      Provider<OnebuildingApi> dataProvider) {
    return new ShareDialog_MembersInjector(commonApiProvider, shareApiProvider, dataProvider);
  }

  @Override
  public void injectMembers(ShareDialog instance) {
    // A null target fails fast with a clear message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private in ShareDialog, so this class in the same package can assign
    // them directly.
    instance.commonApi = commonApiProvider.get();
    instance.shareApi = shareApiProvider.get();
    instance.dataRepo = dataProvider.get();
  }
}
