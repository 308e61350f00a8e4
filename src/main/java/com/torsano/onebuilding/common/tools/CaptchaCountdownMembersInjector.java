/*
 * Dagger members injector that fills the package-private apiService field of a CaptchaCountdown
 * with a VerifyCodeApi from its Provider. The CaptchaCountdown constructor triggers it through the
 * app component; a null instance is rejected with NullPointerException.
 */
package com.torsano.onebuilding.common.tools;

import com.torsano.onebuilding.api.VerifyCodeApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CaptchaCountdownMembersInjector implements MembersInjector<CaptchaCountdown> {
  private final Provider<VerifyCodeApi> apiProvider;

  public CaptchaCountdownMembersInjector(Provider<VerifyCodeApi> apiProvider) {  
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static MembersInjector<CaptchaCountdown> create(Provider<VerifyCodeApi> apiProvider) {
    return new CaptchaCountdownMembersInjector(apiProvider);
  }

  @Override
  public void injectMembers(CaptchaCountdown instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = apiProvider.get();
  }
}
