/*
 * Fills five fields of a PropertyFeeMainActivity from five providers captured at construction.
 * Each injectMembers call queries every provider once and assigns CommunityApi to feeService,
 * AppPrefs to userSession, HouseStore to houseRepo, BankcardApi to bankService and IpApi to
 * paymentService. The provider field names describe neither the type they deliver nor the field
 * they fill, so the types are the reliable guide.
 */
package com.torsano.onebuilding.component.family.activity;

import com.torsano.onebuilding.api.BankcardApi;
import com.torsano.onebuilding.api.CommunityApi;
import com.torsano.onebuilding.api.IpApi;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PropertyFeeMainActivity_MembersInjector implements MembersInjector<PropertyFeeMainActivity> {
  /**
   * The provider field names differ from both their types and the target fields, for example
   * propertyFeeServiceProvider yields a BankcardApi that goes to bankService.
   */
  private final Provider<CommunityApi> returnServiceProvider;

  private final Provider<AppPrefs> dataManagerProvider;

  private final Provider<HouseStore> repositoryProvider;

  private final Provider<BankcardApi> propertyFeeServiceProvider;

  private final Provider<IpApi> propertyFeeDetailServiceProvider;

  public PropertyFeeMainActivity_MembersInjector(
      Provider<CommunityApi> returnServiceProvider,
      Provider<AppPrefs> dataManagerProvider,
      Provider<HouseStore> repositoryProvider,
      Provider<BankcardApi> propertyFeeServiceProvider,
      Provider<IpApi> propertyFeeDetailServiceProvider) {
    // Each assert is active only when Java assertions are enabled; otherwise a null provider is
    // kept and fails on its get() during injection.
    assert returnServiceProvider != null;
    this.returnServiceProvider = returnServiceProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert propertyFeeServiceProvider != null;
    this.propertyFeeServiceProvider = propertyFeeServiceProvider;
    assert propertyFeeDetailServiceProvider != null;
    this.propertyFeeDetailServiceProvider = propertyFeeDetailServiceProvider;
  }

  /**
   * Arguments pass positionally to the constructor; all five types differ, so reordering at a call
   * site fails to compile instead of swapping services.
   */
  public static MembersInjector<PropertyFeeMainActivity> create(
      Provider<CommunityApi> returnServiceProvider,
      Provider<AppPrefs> dataManagerProvider,
      Provider<HouseStore> repositoryProvider,
      Provider<BankcardApi> propertyFeeServiceProvider,
      Provider<IpApi> propertyFeeDetailServiceProvider) {
    return new PropertyFeeMainActivity_MembersInjector(returnServiceProvider, dataManagerProvider, repositoryProvider, propertyFeeServiceProvider, propertyFeeDetailServiceProvider);
  }

  @Override
  public void injectMembers(PropertyFeeMainActivity instance) {
    // A null activity throws before any of the five providers is queried, so no partial injection
    // happens.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.feeService = returnServiceProvider.get();
    instance.userSession = dataManagerProvider.get();
    instance.houseRepo = repositoryProvider.get();
    instance.bankService = propertyFeeServiceProvider.get();
    instance.paymentService = propertyFeeDetailServiceProvider.get();
  }
}
