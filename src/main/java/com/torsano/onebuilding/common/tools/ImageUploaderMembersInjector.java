/*
 * Dagger members injector that assigns an ImageTokenApi from its Provider to the package-private
 * apiService field of an ImageUploader. The ImageUploader constructor runs it through the app
 * component; a null instance is rejected with NullPointerException.
 */
package com.torsano.onebuilding.common.tools;

import com.torsano.onebuilding.api.ImageTokenApi;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImageUploaderMembersInjector implements MembersInjector<ImageUploader> {
  private final Provider<ImageTokenApi> serviceProvider;

  public ImageUploaderMembersInjector(Provider<ImageTokenApi> serviceProvider) {  
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ImageUploader> create(Provider<ImageTokenApi> serviceProvider) {
    return new ImageUploaderMembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(ImageUploader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.apiService = serviceProvider.get();
  }
}
