/*
 * Builds the app's dependency graph with Dagger's runtime types and hands it out through the
 * AppInjector interface. The constructor creates one provider for each dependency and one members
 * injector for each screen, fragment, receiver, adapter or helper, and each inject overload passes
 * its target to the matching injector. Shared infrastructure is wrapped in DoubleCheck, so every
 * consumer of one component instance gets the same object: the Application, the Context, two
 * OkHttp clients, Gson, the converter factories, AppPrefs and DbHelper. API and store providers
 * are plain factories built on top of those shared objects. Instances are made only through
 * builder().build(), which fills in default modules. The three initialize methods must run in
 * order, because later assignments read fields set by earlier ones.
 */
package com.torsano.onebuilding.api2;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.talleno.cbase.provider.ApplicationHolder;
import com.talleno.cbase.ui.BaseActivity;
import com.talleno.cnetwork.module.NetworkModule;
import com.torsano.onebuilding.base.CommWebviewActivity;
import com.torsano.onebuilding.common.tools.AuthManager;
import com.torsano.onebuilding.common.tools.CaptchaCountdown;
import com.torsano.onebuilding.common.tools.CarPlateSync;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.common.tools.ImageUploader;
import com.torsano.onebuilding.common.tools.LetterBoxHelper;
import com.torsano.onebuilding.common.tools.LogoutHelper;
import com.torsano.onebuilding.common.tools.ParkingManager;
import com.torsano.onebuilding.common.tools.StartPageDownloader;
import com.torsano.onebuilding.common.tools.VisitorManager;
import com.torsano.onebuilding.common.tools.WindowPermissionHelper;
import com.torsano.onebuilding.common.widgets.ReplyPopWindow;
import com.torsano.onebuilding.common.widgets.ShareDialog;
import com.torsano.onebuilding.component.account.activity.FindPwdActivity;
import com.torsano.onebuilding.component.account.activity.LoginPhoneCheckActivity;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.account.activity.RegisterNewActivity;
import com.torsano.onebuilding.component.account.activity.SetPwdActivity;
import com.torsano.onebuilding.component.auth.activity.AuditAccountsActivity;
import com.torsano.onebuilding.component.auth.activity.AuthAccountsActivity;
import com.torsano.onebuilding.component.auth.activity.AuthAddAccountActivity;
import com.torsano.onebuilding.component.auth.activity.AuthAddAccountActivity2;
import com.torsano.onebuilding.component.auth.activity.AuthHousesActivity;
import com.torsano.onebuilding.component.auth.activity.AuthLetterBoxActivity;
import com.torsano.onebuilding.component.auth.activity.AuthSelectAddrActivity;
import com.torsano.onebuilding.component.auth.activity.ChgMemberNameActivity;
import com.torsano.onebuilding.component.auth.activity.MemberManagerActivity;
import com.torsano.onebuilding.component.auth.activity.SelectBuildingActivity;
import com.torsano.onebuilding.component.auth.activity.SelectHouseActivity;
import com.torsano.onebuilding.component.auth.helper.AuthHelper;
import com.torsano.onebuilding.component.family.activity.DoorNotifyActivity;
import com.torsano.onebuilding.component.family.activity.ElevatorApplyActivity;
import com.torsano.onebuilding.component.family.activity.HealthActivity;
import com.torsano.onebuilding.component.family.activity.HealthDetailActivity;
import com.torsano.onebuilding.component.family.activity.HelpInfoActivity;
import com.torsano.onebuilding.component.family.activity.HotNewsDetailActivity;
import com.torsano.onebuilding.component.family.activity.LifePhoneBookActivity;
import com.torsano.onebuilding.component.family.activity.OpenDoorActivity;
import com.torsano.onebuilding.component.family.activity.OpenVideoActivity;
import com.torsano.onebuilding.component.family.activity.PropertyFeeMainActivity;
import com.torsano.onebuilding.component.family.activity.ReturnActivity;
import com.torsano.onebuilding.component.family.activity.TabBaseActivity;
import com.torsano.onebuilding.component.family.adapter.PhoneBookAdapter;
import com.torsano.onebuilding.component.family.adapter.PhoneBookAdapter2;
import com.torsano.onebuilding.component.me.activity.TabOrderActivity;
import com.torsano.onebuilding.component.auth.dialog.ChooseHouseDialog;
import com.torsano.onebuilding.component.family.adapter.ServiceListAdapter;
import com.torsano.onebuilding.component.family.fragment.CarVisitorPassFragment;
import com.torsano.onebuilding.component.family.fragment.CommentFragment;
import com.torsano.onebuilding.component.family.fragment.CommunityNoticeFragment;
import com.torsano.onebuilding.component.family.fragment.ComplaintApplyFragment;
import com.torsano.onebuilding.component.family.fragment.ComplaintListFragment;
import com.torsano.onebuilding.component.family.fragment.DoorVisitorPassFragment;
import com.torsano.onebuilding.component.family.fragment.HotNewsFragment;
import com.torsano.onebuilding.component.family.fragment.NewsCommentFragment;
import com.torsano.onebuilding.component.family.fragment.RepairApplyFragment;
import com.torsano.onebuilding.component.family.fragment.RepairListFragment;
import com.torsano.onebuilding.component.family.item.NewsHeader;
import com.torsano.onebuilding.component.family.item.PropertyHeader;
import com.torsano.onebuilding.component.intro.activity.BrochureActivity;
import com.torsano.onebuilding.component.intro.activity.WelcomeActivity;
import com.torsano.onebuilding.component.intro.fragment.IntroFragment;
import com.torsano.onebuilding.component.life.activity.BasicMapActivity;
import com.torsano.onebuilding.component.life.activity.GoodSaleDetailActivity;
import com.torsano.onebuilding.component.life.activity.GoodStoreDetailActivity;
import com.torsano.onebuilding.component.life.adapter.GoodSaleAdapter;
import com.torsano.onebuilding.component.life.adapter.GoodStoreAdapter;
import com.torsano.onebuilding.component.life.goods.AdBannerFragment;
import com.torsano.onebuilding.component.life.goods.GoodSaleFragment;
import com.torsano.onebuilding.component.life.goods.GoodStoreFragment;
import com.torsano.onebuilding.component.life.goods.LivingHomeFragment;
import com.torsano.onebuilding.component.life.goods.LivingHomeTabFragment;
import com.torsano.onebuilding.component.life.goods.LocalSaleListFragment;
import com.torsano.onebuilding.component.life.goods.LocalShoppingTabFragment;
import com.torsano.onebuilding.component.life.goods.ProductListFragment;
import com.torsano.onebuilding.component.location.activity.AreaChooseActivity;
import com.torsano.onebuilding.component.lockscreen.AutoReceiver;
import com.torsano.onebuilding.component.lockscreen.LightDoorActivity;
import com.torsano.onebuilding.component.lottery.activity.DepositActivity;
import com.torsano.onebuilding.component.lottery.activity.DepositListActivity;
import com.torsano.onebuilding.component.lottery.activity.TransferWalletActivity;
import com.torsano.onebuilding.component.main.activity.FunctionActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.component.main.fragment.BaseLifeTabFragment;
import com.torsano.onebuilding.component.main.fragment.FamilyFragment;
import com.torsano.onebuilding.component.main.fragment.HomeFragment;
import com.torsano.onebuilding.component.main.fragment.HomeNewsFragment;
import com.torsano.onebuilding.component.main.fragment.MineFragment;
import com.torsano.onebuilding.component.main.fragment.NewHomeFragment;
import com.torsano.onebuilding.component.main.fragment.NewLifeFragment;
import com.torsano.onebuilding.component.main.fragment.ServiceFragment;
import com.torsano.onebuilding.component.me.activity.BaseInfoActivity;
import com.torsano.onebuilding.component.me.activity.CommonProblemDetailActivity;
import com.torsano.onebuilding.component.me.activity.ContactUsActivity;
import com.torsano.onebuilding.component.me.activity.DeliveryAddressActivity;
import com.torsano.onebuilding.component.me.activity.EditorAddressActivity;
import com.torsano.onebuilding.component.me.activity.EvaluateDetailActivity;
import com.torsano.onebuilding.component.me.activity.EvaluateListActivity;
import com.torsano.onebuilding.component.me.activity.FeedbackActivity;
import com.torsano.onebuilding.component.me.activity.FeedbackResultActivity;
import com.torsano.onebuilding.component.me.activity.IdCheckActivity;
import com.torsano.onebuilding.component.me.activity.IdentityApplyActivity;
import com.torsano.onebuilding.component.me.activity.InfoCheckActivity;
import com.torsano.onebuilding.component.me.activity.ModifyNameActivity;
import com.torsano.onebuilding.component.me.activity.MsgCenterActivity;
import com.torsano.onebuilding.component.me.activity.MyAroundOrderDetailActivity;
import com.torsano.onebuilding.component.me.activity.MyAsertsActivity;
import com.torsano.onebuilding.component.me.activity.MyCollectionActivity;
import com.torsano.onebuilding.component.me.activity.MyCreditActivity;
import com.torsano.onebuilding.component.me.activity.MyEvaluateActivity;
import com.torsano.onebuilding.component.me.activity.MyNewFeedBackActivity;
import com.torsano.onebuilding.component.me.activity.MyNewFeedBackDetailActivity;
import com.torsano.onebuilding.component.me.activity.MyServiceOrderDetailActivity;
import com.torsano.onebuilding.component.me.activity.MyWalletActivity;
import com.torsano.onebuilding.component.me.activity.NewFeedBackActivity;
import com.torsano.onebuilding.component.me.activity.PaymentActivity;
import com.torsano.onebuilding.component.me.activity.PersonDataActivity;
import com.torsano.onebuilding.component.me.activity.SellerCodeActivity;
import com.torsano.onebuilding.component.me.activity.SellerInputActivity;
import com.torsano.onebuilding.component.me.activity.SettingsActivity;
import com.torsano.onebuilding.component.me.activity.TalkbackSettingActivity;
import com.torsano.onebuilding.component.me.activity.UpdatePwdActivity;
import com.torsano.onebuilding.component.me.fragment.IncomeFragment;
import com.torsano.onebuilding.component.me.fragment.MessageFragment;
import com.torsano.onebuilding.component.me.fragment.MyCollectionsFragment;
import com.torsano.onebuilding.component.me.fragment.MyCouponFragment;
import com.torsano.onebuilding.component.me.fragment.PaymentFragment;
import com.torsano.onebuilding.component.opendoor.view.activity.SelectOpenDoorActivity;
import com.torsano.onebuilding.component.vistorpass.view.activity.VisitorPassActivity;
import com.torsano.onebuilding.data.PushNotifier;
import com.torsano.onebuilding.data.ScanHandler;
import com.torsano.onebuilding.reactnative.model.NativeService;
import com.torsano.onebuilding.reactnative.reactactivity.BankCardActivity;
import com.torsano.onebuilding.reactnative.reactactivity.HomeSecurityActivity;
import com.torsano.onebuilding.reactnative.reactactivity.LifePayListActivity;
import com.torsano.onebuilding.reactnative.reactactivity.ReleaseReactActivity;
import com.torsano.onebuilding.reactnative.reactactivity.SetPayPwdActivity;
import com.torsano.onebuilding.reactnative.reactactivity.SmartMsgActivity;
import com.torsano.onebuilding.reactnative.reactandroidmodule.NetworkManager;
import com.torsano.onebuilding.reactnative.reactandroidmodule.UnionPayManager;
import com.torsano.onebuilding.receivers.MessageReceiver;
import com.torsano.onebuilding.receivers.ServiceUpdateReceiver;
import com.squareup.okhttp.OkHttpClient;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Holds no state besides the providers and injectors below. The initialize methods assign each of
 * them once during construction, and nothing reassigns them afterwards.
 */
public final class AppComponent implements AppInjector {
  /**
   * Cached by DoubleCheck. It supplies the Application taken from the builder's ApplicationHolder
   * and is the only input, besides the NetworkModule, to both OkHttp client factories.
   */
  private javax.inject.Provider<Application> applicationProvider;

  /**
   * Main HTTP client, one cached instance per component. Most API providers below are built on it,
   * and MainActivity, ServiceUpdateReceiver and MessageReceiver also receive it directly through
   * their injectors.
   */
  private javax.inject.Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Single cached Gson. It feeds the CnetworkConverterFactory and the React bridge converter
   * factory, so both serialize with the same Gson object.
   */
  private javax.inject.Provider<Gson> gsonProvider;

  /**
   * Cached CnetworkConverterFactory built from gsonProvider. Most API providers take it as their
   * converter, and it is also injected directly into MainActivity and ServiceUpdateReceiver.
   */
  private javax.inject.Provider<com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory> networkConfigProvider;

  /**
   * VersionApi provider. Its only consumer is the UpdateManager injector, so changing its client
   * or converter affects the update check and nothing else.
   */
  private javax.inject.Provider<com.torsano.onebuilding.api.VersionApi> apiServiceProvider;

  private MembersInjector<com.torsano.onebuilding.common.updateapp.UpdateManager>
      updateAppInjector;

  /**
   * Cached Context from the ApplicationHolder. It is the input for AppPrefs, the push notifier,
   * DbHelper, message state updating and most DAO-backed stores.
   */
  private javax.inject.Provider<Context> contextProvider;

  /**
   * The most widely shared dependency. DoubleCheck caches one AppPrefs per component, and most
   * injectors receive this same provider, so every screen reads and writes the same AppPrefs
   * object.
   */
  private javax.inject.Provider<com.torsano.onebuilding.data.AppPrefs> appPrefsProvider;

  /**
   * OnebuildingApi, supplied by ProvideOrderApiFactory. Account, profile, settings, main, health,
   * share and auth-manager code all draw from it.
   */
  private javax.inject.Provider<com.torsano.onebuilding.api.OnebuildingApi> onebuildingApiProvider;

  /**
   * Not cached here, so each get() returns whatever AppSettingsFactory yields for appModule and
   * Context. Logon, main, auth-address, message fragment and message receiver injectors take it.
   */
  private javax.inject.Provider<com.torsano.onebuilding.data.PushNotifier> pushNotifierProvider;

  private MembersInjector<com.torsano.onebuilding.component.account.activity.LogonActivity>
      logonActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.VerifyCodeApi> verifyCodeApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.account.activity.RegisterNewActivity>
      registerNewActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.ConfigApi> configApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.intro.activity.WelcomeActivity>
      welcomeActivityInjector;

  /**
   * HouseStore built from daoModule and Context. It is not wrapped in DoubleCheck, so this
   * component adds no caching; whether callers share one store depends on HouseFactory.
   */
  private javax.inject.Provider<com.torsano.onebuilding.house.HouseStore> houseStoreProvider;

  private MembersInjector<com.torsano.onebuilding.component.family.activity.VisitorPassActivity>
      visitorPassActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.MessageApi> messageApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.MsgCenterActivity>
      msgCenterActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.PayPasswordApi> payPasswordApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.PersonDataActivity>
      personDataActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.DeliveryAddressActivity>
      deliveryAddressActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.life.activity.BasicMapActivity>
      basicMapActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.CommunityApi> communityApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.family.activity.ReturnActivity>
      returnActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.EditorAddressActivity>
      editorAddressActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.ApplyCardApi> applyCardApiProvider;

  private javax.inject.Provider<com.torsano.onebuilding.api.ElevatorApi> elevatorApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.auth.activity.AuthHousesActivity>
      authHousesActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.ModifyNameActivity>
      modifyNameActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.BankcardApi> bankcardApiProvider;

  /**
   * Built without the converter factory, only from apiServiceFactory and the main client.
   * PropertyFee and NetworkManager take it.
   */
  private javax.inject.Provider<com.torsano.onebuilding.api.IpApi> ipApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.family.activity.PropertyFeeMainActivity>
      propertyFeeMainActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.UpdatePwdActivity>
      updatePwdActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.WalletApi> walletApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.MyWalletActivity>
      myWalletActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.MyCreditActivity>
      myCreditActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.FeedbackApi> feedbackApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.FeedbackActivity>
      feedbackActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.OrderApi> orderApiProvider;

  private javax.inject.Provider<com.torsano.onebuilding.api.CommentApi> commentApiProvider;

  private javax.inject.Provider<com.torsano.onebuilding.api.StubApi> stubApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.EvaluateListActivity>
      evaluateListActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.MyEvaluateActivity>
      myEvaluateActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.SettingsActivity>
      settingsActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.CouponApi> couponApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.main.activity.MainActivity>
      mainActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.AccessApi> accessApiProvider;

  private javax.inject.Provider<com.torsano.onebuilding.api.RoomApi> roomApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.auth.activity.AuthSelectAddrActivity>
      authSelectAddrActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.auth.activity.SelectHouseActivity>
      selectHouseActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.auth.activity.SelectBuildingActivity>
      selectBuildingActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.auth.activity.AuthAccountsActivity>
      authAccountsActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.auth.activity.AuthAddAccountActivity>
      authAddAccountActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.activity.TabBaseActivity>
      tabBaseActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.activity.OpenDoorActivity>
      openDoorActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.activity.HealthActivity>
      healthActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.activity.OpenVideoActivity>
      openVideoActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.activity.HealthDetailActivity>
      healthDetailActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.WalletApi2> walletApi2Provider;

  private MembersInjector<com.torsano.onebuilding.component.lottery.activity.DepositActivity>
      depositActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.lottery.activity.TransferWalletActivity>
      transferWalletActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.lottery.activity.DepositListActivity>
      depositListActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.MyServiceOrderDetailActivity>
      myServiceOrderDetailActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.intro.activity.BrochureActivity>
      brochureActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.activity.ElevatorApplyActivity>
      elevatorApplyActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.SellerInputActivity>
      sellerInputActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.SellerCodeActivity>
      sellerCodeActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.UserCouponApi> userCouponApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.MyAsertsActivity>
      myAssetsActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.CouponApi2> couponApi2Provider;

  private MembersInjector<com.torsano.onebuilding.component.life.activity.GoodSaleDetailActivity>
      goodSaleDetailActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.life.activity.GoodStoreDetailActivity>
      goodStoreDetailActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.RegionApi> regionApiProvider;

  private javax.inject.Provider<com.torsano.onebuilding.api.NavigationApi> navigationApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.location.activity.AreaChooseActivity>
      areaChooseActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.ServiceApi> serviceApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.family.activity.LifePhoneBookActivity>
      lifePhoneBookActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.HeadlineApi> headlineApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.family.activity.HotNewsDetailActivity>
      hotNewsDetailActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.account.activity.FindPwdActivity>
      findPwdActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.account.activity.SetPwdActivity>
      setPwdActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.MyAroundOrderDetailActivity>
      myAroundOrderDetailActivityInjector;

  private MembersInjector<com.torsano.onebuilding.reactnative.reactactivity.LifePayListActivity>
      lifePayListActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.lockscreen.LightDoorActivity>
      lightDoorActivityInjector;

  private MembersInjector<com.torsano.onebuilding.reactnative.reactactivity.SmartMsgActivity>
      smartMsgActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.BaseInfoActivity>
      baseInfoActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.InfoCheckActivity>
      infoCheckActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.IdentityApplyActivity>
      identityApplyActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.IdCheckActivity>
      idCheckActivityInjector;

  private MembersInjector<com.torsano.onebuilding.reactnative.reactactivity.BankCardActivity>
      bankCardActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.account.activity.LoginPhoneCheckActivity>
      loginPhoneCheckActivityInjector;

  private MembersInjector<com.torsano.onebuilding.reactnative.reactactivity.SetPayPwdActivity>
      setPayPwdActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.fragment.MessageFragment>
      messageFragmentInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.AdvertApi> advertApiProvider;

  private javax.inject.Provider<com.torsano.onebuilding.api.ProductApi> productApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.life.goods.LocalShoppingTabFragment>
      localShoppingTabFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.life.goods.LivingHomeTabFragment>
      livingHomeTabFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.fragment.PaymentFragment>
      paymentFragmentInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.IncomeApi> incomeApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.me.fragment.IncomeFragment>
      incomeFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.fragment.MyCouponFragment>
      myCouponFragmentInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.CollectionApi> collectionApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.me.fragment.MyCollectionsFragment>
      myCollectionsFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.fragment.RepairListFragment>
      repairListFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.fragment.CommentFragment>
      commentFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.fragment.RepairApplyFragment>
      repairApplyFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.fragment.ComplaintApplyFragment>
      complaintApplyFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.main.fragment.NewHomeFragment>
      newHomeFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.life.goods.LocalSaleListFragment>
      localSaleListFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.fragment.ComplaintListFragment>
      complaintListFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.main.fragment.MineFragment>
      mineFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.life.goods.SpecialSaleTabFragment>
      specialSaleTabFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.main.fragment.NewLifeFragment>
      newLifeFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.life.goods.ShoppingTabFragment>
      shoppingTabFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.life.goods.GoodSaleFragment>
      goodSaleFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.life.goods.GoodStoreFragment>
      goodStoreFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.life.goods.ProductListFragment>
      productListFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.life.goods.LivingHomeFragment>
      livingHomeFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.life.goods.AdBannerFragment>
      adBannerFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.fragment.CommunityNoticeFragment>
      communityNoticeFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.fragment.HotNewsFragment>
      hotNewsFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.fragment.NewsCommentFragment>
      newsCommentFragmentInjector;

  /**
   * Built from apiServiceFactory and the main client alone, with no converter factory.
   * FamilyFragment is its only consumer.
   */
  private javax.inject.Provider<com.torsano.onebuilding.api.WeatherApi> weatherApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.main.fragment.FamilyFragment>
      familyFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.intro.fragment.IntroFragment>
      introFragmentInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.HomeCardApi> homeCardApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.main.fragment.HomeNewsFragment>
      homeNewsFragmentInjector;

  /**
   * Cached DbHelper. It backs the push record store and the function config store, and is injected
   * into ServiceUpdateReceiver, so all three share one helper per component.
   */
  private javax.inject.Provider<com.torsano.onebuilding.data.DbHelper> dbHelperProvider;

  private MembersInjector<com.torsano.onebuilding.receivers.ServiceUpdateReceiver>
      serviceUpdateReceiverInjector;

  /**
   * Built from DbHelper rather than Context, unlike most other DAO stores. Its only consumer is
   * messageStateUpdaterProvider.
   */
  private javax.inject.Provider<com.torsano.onebuilding.house.PushRecordStore>
      pushRecordStoreProvider;

  /**
   * Combines Context, the message API and the push record store. MessageReceiver is the only
   * injector that receives it.
   */
  private javax.inject.Provider<com.torsano.onebuilding.common.tools.MessageStateUpdater>
      messageStateUpdaterProvider;

  /**
   * Built like ipApi and weatherApi, with no converter factory. MessageReceiver is its only
   * consumer.
   */
  private javax.inject.Provider<com.torsano.onebuilding.api.ArchivedApi> archivedApiProvider;

  private MembersInjector<com.torsano.onebuilding.receivers.MessageReceiver>
      messageReceiverInjector;

  private MembersInjector<com.torsano.onebuilding.component.lockscreen.AutoReceiver>
      autoReceiverInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.LegacyApi> legacyApiProvider;

  private javax.inject.Provider<com.torsano.onebuilding.api.ShareApi> shareApiProvider;

  private MembersInjector<com.torsano.onebuilding.common.widgets.ShareDialog>
      shareDialogInjector;

  private MembersInjector<com.torsano.onebuilding.common.tools.CaptchaCountdown>
      captchaCountdownInjector;

  private MembersInjector<com.torsano.onebuilding.common.tools.AppDataHolder>
      appDataHolderInjector;

  private MembersInjector<com.torsano.onebuilding.common.tools.StartPageDownloader>
      startPageDownloaderInjector;

  private javax.inject.Provider<com.torsano.onebuilding.house.PermissionStore> permissionStoreProvider;

  private javax.inject.Provider<com.torsano.onebuilding.house.RssiLimitStore> rssiLimitStoreProvider;

  private MembersInjector<com.torsano.onebuilding.common.tools.AuthManager>
      authManagerInjector;

  private javax.inject.Provider<com.torsano.onebuilding.house.FunctionConfigStore>
      functionConfigStoreProvider;

  private javax.inject.Provider<com.torsano.onebuilding.api.ParkingApi> parkingApiProvider;

  private MembersInjector<com.torsano.onebuilding.common.tools.FunctionManager>
      functionManagerInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.item.PropertyHeader>
      propertyHeaderInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.item.NewsHeader>
      newsHeaderInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.ImageTokenApi> imageTokenApiProvider;

  private MembersInjector<com.torsano.onebuilding.common.tools.ImageUploader>
      imageUploaderInjector;

  private MembersInjector<com.torsano.onebuilding.common.tools.ParkingManager>
      parkingManagerInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.CrowdApi> crowdApiProvider;

  /**
   * Separate from pushNotifierProvider. That provider creates PushNotifier objects, while this
   * injector only fills the fields of a PushNotifier passed to inject(PushNotifier).
   */
  private MembersInjector<com.torsano.onebuilding.data.PushNotifier> pushNotifierInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.adapter.PhoneBookAdapter>
      phoneBookAdapterInjector;

  private MembersInjector<PhoneBookAdapter2> phoneBookAdapter2Injector;

  private MembersInjector<ChooseHouseDialog> chooseHouseDialogInjector;

  private MembersInjector<TabOrderActivity> tabOrderActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.adapter.ServiceListAdapter>
      serviceListAdapterInjector;

  private MembersInjector<com.torsano.onebuilding.common.widgets.ReplyPopWindow>
      replyPopWindowInjector;

  private MembersInjector<com.torsano.onebuilding.component.auth.helper.AuthHelper>
      authHelperInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.fragment.DoorVisitorPassFragment>
      doorVisitorPassFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.main.fragment.BaseLifeTabFragment>
      baseLifeTabFragmentInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.VisitorCarApi> visitorCarApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.family.fragment.CarVisitorPassFragment>
      carVisitorPassFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.common.tools.CarPlateSync>
      carPlateSyncInjector;

  private MembersInjector<com.torsano.onebuilding.component.life.adapter.GoodSaleAdapter>
      goodSaleAdapterInjector;

  private MembersInjector<com.torsano.onebuilding.component.life.adapter.GoodStoreAdapter>
      goodStoreAdapterInjector;

  private MembersInjector<com.torsano.onebuilding.component.family.activity.DoorNotifyActivity>
      doorNotifyActivityInjector;

  private MembersInjector<com.torsano.onebuilding.common.tools.VisitorManager>
      visitorManagerInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.DoorApi> doorApiProvider;

  private MembersInjector<com.torsano.onebuilding.common.tools.WindowPermissionHelper>
      windowPermissionHelperInjector;

  private MembersInjector<com.torsano.onebuilding.reactnative.reactactivity.ReleaseReactActivity>
      releaseReactActivityInjector;

  /**
   * Cached converter factory for the React Native side, built from appModule and the shared Gson.
   */
  private javax.inject.Provider<com.torsano.onebuilding.reactnative.network.GsonConverterFactory2>
      gsonConverterFactory2Provider;

  /**
   * Built from apiServiceFactory and the React converter factory only. Unlike the other API
   * providers, it is given no OkHttp client by this component.
   */
  private javax.inject.Provider<NativeService> nativeServiceProvider;

  private MembersInjector<com.torsano.onebuilding.reactnative.reactandroidmodule.NetworkManager>
      networkManagerInjector;

  private MembersInjector<com.torsano.onebuilding.reactnative.reactactivity.HomeSecurityActivity>
      homeSecurityActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.DoorVoiceApi> doorVoiceApiProvider;

  private MembersInjector<com.torsano.onebuilding.common.tools.LogoutHelper>
      logoutHelperInjector;

  private MembersInjector<com.torsano.onebuilding.data.ScanHandler> scanHandlerInjector;

  private MembersInjector<com.torsano.onebuilding.reactnative.reactandroidmodule.UnionPayManager>
      unionPayManagerInjector;

  private javax.inject.Provider<com.torsano.onebuilding.house.LetterBoxStore> letterBoxStoreProvider;

  private javax.inject.Provider<com.torsano.onebuilding.house.LetterBoxRecordStore> letterBoxRecordStoreProvider;

  /**
   * Second cached OkHttp client, from PlainOkHttpClientFactory over the same NetworkModule and
   * Application. Only the letter box and suggestion APIs are built on it.
   */
  private javax.inject.Provider<OkHttpClient> okHttpClient2Provider;

  private javax.inject.Provider<com.torsano.onebuilding.api.LetterBoxApi> letterBoxApiProvider;

  private MembersInjector<com.torsano.onebuilding.common.tools.LetterBoxHelper>
      letterBoxHelperInjector;

  private MembersInjector<com.torsano.onebuilding.component.auth.activity.AuthLetterBoxActivity>
      authLetterBoxActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.TalkbackApi> talkbackApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.TalkbackSettingActivity>
      talkbackSettingActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.vistorpass.view.activity.VisitorPassActivity>
      viewVisitorPassActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.opendoor.view.activity.SelectOpenDoorActivity>
      selectOpenDoorActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.auth.activity.AuditAccountsActivity>
      auditAccountsActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.auth.activity.AuthAddAccountActivity2>
      authAddAccountActivity2Injector;

  private MembersInjector<com.torsano.onebuilding.component.auth.activity.MemberManagerActivity>
      memberManagerActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.auth.activity.ChgMemberNameActivity>
      chgMemberNameActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.main.fragment.HomeFragment>
      homeFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.base.CommWebviewActivity>
      commWebviewActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.main.fragment.ServiceFragment>
      serviceFragmentInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.ContactUsActivity>
      contactUsActivityInjector;

  private javax.inject.Provider<com.torsano.onebuilding.api.SuggestionApi> suggestionApiProvider;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.NewFeedBackActivity>
      newFeedBackActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.MyNewFeedBackActivity>
      myNewFeedBackActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.CommonProblemDetailActivity>
      commonProblemDetailActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.MyNewFeedBackDetailActivity>
      myNewFeedBackDetailActivityInjector;

  private MembersInjector<com.torsano.onebuilding.component.me.activity.FeedbackResultActivity>
      feedbackResultActivityInjector;

  /**
   * Creates every provider and injector at construction, but providers wrapped in DoubleCheck
   * build their instance only on the first get(). The three stages must keep this order.
   * initializeSecondary first reads incomeApiProvider, which is set at the end of initialize.
   * initializeTertiary reads suggestionApiProvider, which is set in initializeSecondary. Swapping
   * the stages would pass null providers into those injectors.
   */
  private AppComponent(Builder builder) {
    // Evaluated only when Java assertions are enabled. The private constructor is called only from
    // Builder.build with this, so the argument is non-null on that path anyway.
    assert builder != null;
    initialize(builder);
    initializeSecondary(builder);
    initializeTertiary(builder);
  }

  /**
   * The only way to obtain a Builder, because Builder's constructor is private. A fresh builder
   * starts with all five modules unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * First stage: creates the shared singletons, then API providers and injectors in dependency
   * order. Each field must be assigned above any line that passes it as an argument. Java reads
   * the field's current value at the call, and an unassigned field is still null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes the result, so the first get() fixes which Application every later
    // consumer sees for the life of this component.
    this.applicationProvider =
        DoubleCheck.provider(
            com.talleno.cbase.provider.ApplicationFactory.create(builder.applicationHolder));

    // Reads applicationProvider, so it must come after it. Both the builder's NetworkModule and
    // the Application go into the client factory, and the client is created once on first get().
    this.okHttpClientProvider =
        DoubleCheck.provider(
            com.talleno.cnetwork.module.OkHttpClientFactory.create(
                builder.networkModule, applicationProvider));

    // Must be assigned before the converter factory on the next step, which captures gsonProvider
    // at creation.
    this.gsonProvider =
        DoubleCheck.provider(com.talleno.cnetwork.module.GsonFactory.create(builder.networkModule));
    // Gson reaches the converter only through this provider chain. Changing Gson settings in
    // NetworkModule therefore changes how most APIs serialize.
    this.networkConfigProvider =
        DoubleCheck.provider(
            com.talleno.cnetwork.module.ConverterFactoryFactory.create(builder.networkModule, gsonProvider));

    // Not cached in this component. The factory receives providers rather than instances, so no
    // client or converter is built until VersionApi is first requested.
    this.apiServiceProvider =
        ProvideVersionApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    // UpdateManager gets only the VersionApi provider. Any other field it needs must come from
    // elsewhere.
    this.updateAppInjector =
        com.torsano.onebuilding.common.updateapp.UpdateManagerMembersInjector.create(
            apiServiceProvider);
    // Cached Context. AppPrefs on the next step and many stores depend on it, so it must stay
    // ahead of them.
    this.contextProvider =
        DoubleCheck.provider(
            com.talleno.cbase.provider.ContextFactory.create(builder.applicationHolder));
    // AppPrefs is cached, so the object returned on first use is reused by every injector that
    // receives appPrefsProvider, across activities, fragments, receivers and adapters.
    this.appPrefsProvider =
        DoubleCheck.provider(DataStoreFactory.create(builder.appModule, contextProvider));

    // Same three inputs as the other Retrofit-style providers: apiServiceFactory, the shared
    // client and the shared converter factory.
    this.onebuildingApiProvider =
        ProvideOrderApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);
    // Must precede the logon injector below, which captures this provider. MainActivity, the
    // auth-address screen, the message fragment and MessageReceiver later receive it too.
    this.pushNotifierProvider =
        AppSettingsFactory.create(builder.appModule, contextProvider);

    // The logon screen's fields come from three providers: preferences, the main API and the push
    // notifier. The argument order must match the injector's positional create signature.
    this.logonActivityInjector =
        com.torsano.onebuilding.component.account.activity.LogonActivityInjector.create(
            appPrefsProvider, onebuildingApiProvider, pushNotifierProvider);

    // Supplied by ProvideAccountApiFactory. Registration, password recovery, password setting and
    // the captcha countdown all take it, so it must exist before the register injector.
    this.verifyCodeApiProvider =
        ProvideAccountApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    // Register and FindPwd take the same three providers, while SetPwd takes them in the same
    // order at a later step.
    this.registerNewActivityInjector =
        com.torsano.onebuilding.component.account.activity.RegisterNewActivityInjector.create(
            appPrefsProvider, verifyCodeApiProvider, onebuildingApiProvider);

    // Used only by the welcome screen injector on the next step.
    this.configApiProvider =
        ProvideConfigApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.welcomeActivityInjector =
        com.torsano.onebuilding.component.intro.activity.WelcomeActivity_MembersInjector.create(
            appPrefsProvider, onebuildingApiProvider, configApiProvider);

    // Needs daoModule and Context. Many later injectors take it, from visitor pass and door
    // screens to repair, complaint and comment fragments.
    this.houseStoreProvider =
        HouseFactory.create(builder.daoModule, contextProvider);

    // Injector for the family-package VisitorPassActivity. The inject overload for
    // VisitorPassActivity uses viewVisitorPassActivityInjector instead.
    this.visitorPassActivityInjector =
        com.torsano.onebuilding.component.family.activity.VisitorPassActivity_MembersInjector.create(
            houseStoreProvider, appPrefsProvider);

    // Supplied by ProvideUserApiFactory. Message center, feedback, main, message fragment,
    // MineFragment, MessageReceiver and the message state updater reuse it, so it must be assigned
    // this early.
    this.messageApiProvider =
        ProvideUserApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.msgCenterActivityInjector =
        com.torsano.onebuilding.component.me.activity.MsgCenterActivityInjector.create(
            messageApiProvider);

    // Consumed only by PersonDataActivity in this component.
    this.payPasswordApiProvider =
        ProvidePayPasswordApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.personDataActivityInjector =
        com.torsano.onebuilding.component.me.activity.PersonDataActivityInjector.create(
            onebuildingApiProvider, appPrefsProvider, payPasswordApiProvider);

    this.deliveryAddressActivityInjector =
        com.torsano.onebuilding.component.me.activity.DeliveryAddressActivityInjector.create(
            onebuildingApiProvider);

    this.basicMapActivityInjector =
        com.torsano.onebuilding.component.life.activity.BasicMapActivity_MembersInjector.create(
            appPrefsProvider);

    // Supplied by ProvideComplaintApiFactory. Repair, complaint, notice, comment and property
    // screens, the auth screens and ScanHandler all share it.
    this.communityApiProvider =
        ProvideComplaintApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.returnActivityInjector =
        com.torsano.onebuilding.component.family.activity.ReturnActivity_MembersInjector.create(
            communityApiProvider, appPrefsProvider);

    this.editorAddressActivityInjector =
        com.torsano.onebuilding.component.me.activity.EditorAddressActivityInjector.create(
            onebuildingApiProvider, appPrefsProvider);

    // Used by the auth and member screens. Assigned before elevatorApiProvider, although
    // AuthHouses needs both.
    this.applyCardApiProvider =
        ProvideApplyCardApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.elevatorApiProvider =
        ProvideElevatorApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    // AuthHouses needs preferences, the apply-card and elevator APIs and the house store. All four
    // are assigned above.
    this.authHousesActivityInjector =
        com.torsano.onebuilding.component.auth.activity.AuthHousesInjector.create(
            appPrefsProvider, applyCardApiProvider, elevatorApiProvider, houseStoreProvider);

    this.modifyNameActivityInjector =
        com.torsano.onebuilding.component.me.activity.ModifyNameActivityInjector.create(
            onebuildingApiProvider);

    this.bankcardApiProvider =
        ProvideShopApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    // Only apiServiceFactory and the main client are passed, without the converter factory that
    // most APIs receive.
    this.ipApiProvider =
        ProvideHouseApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider);

    // Combines five providers from different sources. Each argument lands in the injector by
    // position, so reordering them would feed the wrong provider to a field of the same declared
    // type.
    this.propertyFeeMainActivityInjector =
        com.torsano.onebuilding.component.family.activity.PropertyFeeMainActivity_MembersInjector.create(
            communityApiProvider,
            appPrefsProvider,
            houseStoreProvider,
            bankcardApiProvider,
            ipApiProvider);

    this.updatePwdActivityInjector =
        com.torsano.onebuilding.component.me.activity.UpdatePwdActivityInjector.create(
            onebuildingApiProvider);

    // Supplied by ProvideVisitorApiFactory. MyWallet, MyAssets and PaymentFragment take it.
    this.walletApiProvider =
        ProvideVisitorApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.myWalletActivityInjector =
        com.torsano.onebuilding.component.me.activity.MyWalletActivityInjector.create(
            walletApiProvider);

    this.myCreditActivityInjector =
        com.torsano.onebuilding.component.me.activity.MyCreditActivityInjector.create(
            onebuildingApiProvider);

    // Feeds only FeedbackActivity, which also takes the main, message and preferences providers.
    this.feedbackApiProvider =
        ProvideFeedbackApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.feedbackActivityInjector =
        com.torsano.onebuilding.component.me.activity.FeedbackActivityInjector.create(
            onebuildingApiProvider, feedbackApiProvider, messageApiProvider, appPrefsProvider);

    // Supplied by ProvideNoticeApiFactory. Evaluation and order detail screens and
    // TabOrderActivity take it.
    this.orderApiProvider =
        ProvideNoticeApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    // Shared by the evaluation list, HealthDetail and NewsComment injectors.
    this.commentApiProvider =
        CommentApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    // Supplied by NetworkApiFactory. EvaluateList is its only consumer.
    this.stubApiProvider =
        NetworkApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.evaluateListActivityInjector =
        com.torsano.onebuilding.component.me.activity.EvaluateListActivityInjector.create(
            orderApiProvider, commentApiProvider, stubApiProvider);

    this.myEvaluateActivityInjector =
        com.torsano.onebuilding.component.me.activity.MyEvaluateActivityInjector.create(
            orderApiProvider);

    this.settingsActivityInjector =
        com.torsano.onebuilding.component.me.activity.SettingsActivityInjector.create(
            onebuildingApiProvider);

    this.couponApiProvider =
        ProvideCouponApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    // MainActivity gets cached infrastructure alongside APIs. The client and converter it receives
    // are the same instances the API providers are built on, because both come from DoubleCheck.
    this.mainActivityInjector =
        com.torsano.onebuilding.component.main.activity.MainActivityMembersInjector.create(
            onebuildingApiProvider,
            appPrefsProvider,
            couponApiProvider,
            messageApiProvider,
            networkConfigProvider,
            okHttpClientProvider,
            pushNotifierProvider);

    // Used by the auth screens, AuthManager, VisitorManager and NetworkManager.
    this.accessApiProvider =
        ProvideAccessApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    // Room data for the auth screens, the house chooser dialog and AuthHelper. It must precede the
    // select-address injector below.
    this.roomApiProvider =
        RoomApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    // The widest auth injector, with seven providers. It mixes stores, preferences, the push
    // notifier and four APIs, all assigned above.
    this.authSelectAddrActivityInjector =
        com.torsano.onebuilding.component.auth.activity.AuthSelectAddrActivity_MembersInjector.create(
            houseStoreProvider,
            accessApiProvider,
            applyCardApiProvider,
            appPrefsProvider,
            pushNotifierProvider,
            roomApiProvider,
            communityApiProvider);

    this.selectHouseActivityInjector =
        com.torsano.onebuilding.component.auth.activity.SelectHouseActivity_MembersInjector.create(
            applyCardApiProvider, roomApiProvider, appPrefsProvider);

    this.selectBuildingActivityInjector =
        com.torsano.onebuilding.component.auth.activity.SelectBuildingActivity_MembersInjector.create(
            roomApiProvider, applyCardApiProvider, appPrefsProvider);

    // Takes the same five providers, in the same order, as the AuditAccounts injector in
    // initializeSecondary.
    this.authAccountsActivityInjector =
        com.torsano.onebuilding.component.auth.activity.AuthAccountsInjector.create(
            accessApiProvider,
            applyCardApiProvider,
            appPrefsProvider,
            roomApiProvider,
            communityApiProvider);

    // Same three providers as AuthAddAccount2 later on.
    this.authAddAccountActivityInjector =
        com.torsano.onebuilding.component.auth.activity.AuthAddAccountInjector.create(
            accessApiProvider, applyCardApiProvider, appPrefsProvider);

    this.tabBaseActivityInjector =
        com.torsano.onebuilding.component.family.activity.TabBaseActivity_MembersInjector.create(
            houseStoreProvider, appPrefsProvider);

    this.openDoorActivityInjector =
        com.torsano.onebuilding.component.family.activity.OpenDoorActivity_MembersInjector.create(
            appPrefsProvider, houseStoreProvider);

    this.healthActivityInjector =
        com.torsano.onebuilding.component.family.activity.HealthActivity_MembersInjector.create(
            onebuildingApiProvider);

    this.openVideoActivityInjector =
        com.torsano.onebuilding.component.family.activity.OpenVideoActivity_MembersInjector.create(
            appPrefsProvider, houseStoreProvider);

    this.healthDetailActivityInjector =
        com.torsano.onebuilding.component.family.activity.HealthDetailActivity_MembersInjector.create(
            onebuildingApiProvider,
            commentApiProvider,
            appPrefsProvider);

    // Serves the deposit, transfer and deposit-list screens, each paired with preferences.
    this.walletApi2Provider =
        ProvideWalletApi2Factory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.depositActivityInjector =
        com.torsano.onebuilding.component.lottery.activity.DepositActivityInjector.create(
            walletApi2Provider, appPrefsProvider);

    this.transferWalletActivityInjector =
        com.torsano.onebuilding.component.lottery.activity.TransferWalletActivityInjector.create(
            walletApi2Provider, appPrefsProvider);

    this.depositListActivityInjector =
        com.torsano.onebuilding.component.lottery.activity.DepositListActivityInjector.create(
            walletApi2Provider, appPrefsProvider);

    this.myServiceOrderDetailActivityInjector =
        com.torsano.onebuilding.component.me.activity.MyServiceOrderDetailActivityInjector.create(
            orderApiProvider);

    this.brochureActivityInjector =
        com.torsano.onebuilding.component.intro.activity.BrochureActivity_MembersInjector.create(
            appPrefsProvider);

    this.elevatorApplyActivityInjector =
        com.torsano.onebuilding.component.family.activity.ElevatorApplyActivity_MembersInjector.create(
            elevatorApiProvider, appPrefsProvider);

    this.sellerInputActivityInjector =
        com.torsano.onebuilding.component.me.activity.SellerInputActivityInjector.create(
            couponApiProvider, appPrefsProvider);

    this.sellerCodeActivityInjector =
        com.torsano.onebuilding.component.me.activity.SellerCodeActivityInjector.create(
            appPrefsProvider, couponApiProvider);

    // Assigned just before the assets screen injector that needs it. MyCouponFragment in the next
    // stage uses it too.
    this.userCouponApiProvider =
        ProvideUserCouponApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.myAssetsActivityInjector =
        com.torsano.onebuilding.component.me.activity.MyAssetsActivityInjector.create(
            appPrefsProvider, couponApiProvider, userCouponApiProvider, walletApiProvider);

    // Backs the goods sale/store detail screens and fragments.
    this.couponApi2Provider =
        ProvideCouponApi2Factory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.goodSaleDetailActivityInjector =
        com.torsano.onebuilding.component.life.activity.GoodSaleDetailActivity_MembersInjector.create(
            appPrefsProvider, couponApi2Provider);

    this.goodStoreDetailActivityInjector =
        com.torsano.onebuilding.component.life.activity.GoodStoreDetailActivity_MembersInjector.create(
            couponApi2Provider, appPrefsProvider);

    // Region and navigation APIs are both needed by AreaChoose, so both are assigned before its
    // injector.
    this.regionApiProvider =
        ProvideRegionApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.navigationApiProvider =
        ProvideNavigationApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    // Four providers in this order: region, preferences, navigation and the main API.
    this.areaChooseActivityInjector =
        com.torsano.onebuilding.component.location.activity.AreaChooseActivityMembersInjector.create(
            regionApiProvider,
            appPrefsProvider,
            navigationApiProvider,
            onebuildingApiProvider);

    // Supplied by ProvideLifeServiceApiFactory. The phone book activity and adapters and the
    // service list adapter all take it.
    this.serviceApiProvider =
        ProvideLifeServiceApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.lifePhoneBookActivityInjector =
        com.torsano.onebuilding.component.family.activity.LifePhoneBookActivity_MembersInjector.create(
            appPrefsProvider, serviceApiProvider);

    // Needed here by HotNewsDetail, and later by comment and news fragments, NewsHeader and
    // ReplyPopWindow.
    this.headlineApiProvider =
        ProvideHeadlineApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.hotNewsDetailActivityInjector =
        com.torsano.onebuilding.component.family.activity.HotNewsDetailActivity_MembersInjector.create(
            appPrefsProvider, headlineApiProvider);

    this.findPwdActivityInjector =
        com.torsano.onebuilding.component.account.activity.FindPwdActivityInjector.create(
            appPrefsProvider, verifyCodeApiProvider, onebuildingApiProvider);

    this.setPwdActivityInjector =
        com.torsano.onebuilding.component.account.activity.SetPwdActivityInjector.create(
            appPrefsProvider, verifyCodeApiProvider, onebuildingApiProvider);

    this.myAroundOrderDetailActivityInjector =
        com.torsano.onebuilding.component.me.activity.MyAroundOrderDetailActivityInjector.create(
            orderApiProvider);

    this.lifePayListActivityInjector =
        com.torsano.onebuilding.reactnative.reactactivity.LifePayListActivity_MembersInjector.create(
            appPrefsProvider);

    this.lightDoorActivityInjector =
        com.torsano.onebuilding.component.lockscreen.LightDoorActivity_MembersInjector.create(
            appPrefsProvider);

    this.smartMsgActivityInjector =
        com.torsano.onebuilding.reactnative.reactactivity.SmartMsgActivity_MembersInjector.create(
            appPrefsProvider);

    this.baseInfoActivityInjector =
        com.torsano.onebuilding.component.me.activity.BaseInfoActivityInjector.create(
            onebuildingApiProvider, appPrefsProvider);

    this.infoCheckActivityInjector =
        com.torsano.onebuilding.component.me.activity.InfoCheckActivityInjector.create(
            onebuildingApiProvider, appPrefsProvider);

    this.identityApplyActivityInjector =
        com.torsano.onebuilding.component.me.activity.IdentityApplyActivityInjector.create(
            onebuildingApiProvider, appPrefsProvider);

    this.idCheckActivityInjector =
        com.torsano.onebuilding.component.me.activity.IdCheckActivityInjector.create(
            onebuildingApiProvider);

    this.bankCardActivityInjector =
        com.torsano.onebuilding.reactnative.reactactivity.BankCardActivityMembersInjector.create(
            appPrefsProvider);

    this.loginPhoneCheckActivityInjector =
        com.torsano.onebuilding.component.account.activity.LoginPhoneCheckActivityInjector.create(
            onebuildingApiProvider);

    this.setPayPwdActivityInjector =
        com.torsano.onebuilding.reactnative.reactactivity.SetPayPwdActivityMembersInjector.create(
            appPrefsProvider);

    // The message fragment gets the message API and the push notifier, both assigned in this
    // stage.
    this.messageFragmentInjector =
        com.torsano.onebuilding.component.me.fragment.MessageFragmentMembersInjector.create(
            messageApiProvider, pushNotifierProvider);

    // Consumed by many tab fragments, the home and service fragments and the web view screen.
    this.advertApiProvider =
        ProvideAdvertApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    // Supplied by ProvideCommunityApiFactory. Shopping and product-list fragments and
    // AppDataHolder use it.
    this.productApiProvider =
        ProvideCommunityApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.localShoppingTabFragmentInjector =
        com.torsano.onebuilding.component.life.goods.LocalShoppingTabFragmentInjector.create(
            advertApiProvider, appPrefsProvider, productApiProvider);

    this.livingHomeTabFragmentInjector =
        com.torsano.onebuilding.component.life.goods.LivingHomeTabFragmentInjector.create(
            advertApiProvider, appPrefsProvider);

    this.paymentFragmentInjector =
        com.torsano.onebuilding.component.me.fragment.PaymentFragmentMembersInjector.create(
            walletApiProvider);

    // Last assignment of this stage. incomeFragmentInjector at the start of initializeSecondary
    // reads it, so moving it later would leave that injector with a null provider.
    this.incomeApiProvider =
        ProvideIncomeApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);
  }

  /**
   * Second stage: the remaining providers and injectors. It reads fields from initialize, so it
   * must run after it.
   */
  @SuppressWarnings("unchecked")
  private void initializeSecondary(final Builder builder) {

    this.incomeFragmentInjector =
        com.torsano.onebuilding.component.me.fragment.IncomeFragmentMembersInjector.create(
            incomeApiProvider);

    this.myCouponFragmentInjector =
        com.torsano.onebuilding.component.me.fragment.MyCouponFragmentMembersInjector.create(
            userCouponApiProvider);

    // Supplied by ProvidePropertyApiFactory. MyCollectionsFragment is its only consumer.
    this.collectionApiProvider =
        ProvidePropertyApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.myCollectionsFragmentInjector =
        com.torsano.onebuilding.component.me.fragment.MyCollectionsFragmentMembersInjector.create(
            collectionApiProvider, appPrefsProvider);

    this.repairListFragmentInjector =
        com.torsano.onebuilding.component.family.fragment.RepairListFragmentInjector.create(
            communityApiProvider, appPrefsProvider);

    // Comment fragment with four providers: headline and community APIs, the house store and
    // preferences.
    this.commentFragmentInjector =
        com.torsano.onebuilding.component.family.fragment.CommentFragmentMembersInjector.create(
            headlineApiProvider, communityApiProvider, houseStoreProvider, appPrefsProvider);

    this.repairApplyFragmentInjector =
        com.torsano.onebuilding.component.family.fragment.RepairApplyFragmentInjector.create(
            communityApiProvider, appPrefsProvider, houseStoreProvider);

    this.complaintApplyFragmentInjector =
        com.torsano.onebuilding.component.family.fragment.ComplaintApplyFragmentMembersInjector.create(
            communityApiProvider, houseStoreProvider, appPrefsProvider);

    this.newHomeFragmentInjector =
        com.torsano.onebuilding.component.main.fragment.NewHomeFragmentMembersInjector.create(
            advertApiProvider, appPrefsProvider);

    this.localSaleListFragmentInjector =
        com.torsano.onebuilding.component.life.goods.LocalSaleListFragmentInjector.create(
            productApiProvider, appPrefsProvider);

    this.complaintListFragmentInjector =
        com.torsano.onebuilding.component.family.fragment.ComplaintListFragmentMembersInjector.create(
            communityApiProvider, appPrefsProvider);

    this.mineFragmentInjector =
        com.torsano.onebuilding.component.main.fragment.MineFragmentMembersInjector.create(
            appPrefsProvider, messageApiProvider, couponApiProvider, houseStoreProvider);

    this.specialSaleTabFragmentInjector =
        com.torsano.onebuilding.component.life.goods.SpecialSaleTabFragmentInjector.create(
            advertApiProvider, appPrefsProvider);

    this.newLifeFragmentInjector =
        com.torsano.onebuilding.component.main.fragment.NewLifeFragmentMembersInjector.create(
            advertApiProvider, appPrefsProvider);

    this.shoppingTabFragmentInjector =
        com.torsano.onebuilding.component.life.goods.ShoppingTabFragment_MembersInjector.create(
            advertApiProvider, appPrefsProvider);

    this.goodSaleFragmentInjector =
        com.torsano.onebuilding.component.life.goods.GoodSaleFragment_MembersInjector.create(
            couponApi2Provider, appPrefsProvider);

    this.goodStoreFragmentInjector =
        com.torsano.onebuilding.component.life.goods.GoodStoreFragment_MembersInjector.create(
            couponApi2Provider, appPrefsProvider);

    this.productListFragmentInjector =
        com.torsano.onebuilding.component.life.goods.ProductListFragment_MembersInjector.create(
            productApiProvider, appPrefsProvider);

    // LivingHomeFragment's injector comes from LifeTabFactoryInjector, with advertisement and
    // preference providers.
    this.livingHomeFragmentInjector =
        com.torsano.onebuilding.component.life.goods.LifeTabFactoryInjector.create(
            advertApiProvider, appPrefsProvider);

    this.adBannerFragmentInjector =
        com.torsano.onebuilding.component.life.goods.AdBannerFragment_MembersInjector.create(
            advertApiProvider, appPrefsProvider);

    this.communityNoticeFragmentInjector =
        com.torsano.onebuilding.component.family.fragment.CommunityNoticeFragmentMembersInjector.create(
            communityApiProvider, appPrefsProvider);

    this.hotNewsFragmentInjector =
        com.torsano.onebuilding.component.family.fragment.HotNewsFragmentMembersInjector.create(
            appPrefsProvider, headlineApiProvider);

    // Five providers, the most of any fragment here. Their positions must match the injector's
    // create parameters.
    this.newsCommentFragmentInjector =
        com.torsano.onebuilding.component.family.fragment.NewsCommentFragmentInjector.create(
            headlineApiProvider, commentApiProvider, houseStoreProvider, appPrefsProvider, communityApiProvider);

    this.weatherApiProvider =
        WeatherApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider);

    // Combines the weather API, preferences and the advertisement API.
    this.familyFragmentInjector =
        com.torsano.onebuilding.component.main.fragment.FamilyFragmentMembersInjector.create(
            weatherApiProvider, appPrefsProvider, advertApiProvider);

    this.introFragmentInjector =
        com.torsano.onebuilding.component.intro.fragment.IntroFragment_MembersInjector.create(
            appPrefsProvider);

    this.homeCardApiProvider =
        ProvideHomeCardApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.homeNewsFragmentInjector =
        com.torsano.onebuilding.component.main.fragment.HomeNewsFragmentMembersInjector.create(
            appPrefsProvider, homeCardApiProvider);

    // Cached DbHelper from appModule and Context. It must precede the receiver, push record store
    // and function config store below, which all read this field.
    this.dbHelperProvider =
        DoubleCheck.provider(SettingsStoreFactory.create(builder.appModule, contextProvider));

    // The receiver gets preferences, DbHelper, the converter factory and the main client. All four
    // are cached singletons.
    this.serviceUpdateReceiverInjector =
        com.torsano.onebuilding.receivers.ServiceUpdateReceiver_MembersInjector.create(
            appPrefsProvider,
            dbHelperProvider,
            networkConfigProvider,
            okHttpClientProvider);

    this.pushRecordStoreProvider =
        PushRecordFactory.create(builder.daoModule, dbHelperProvider);

    // Reads pushRecordStoreProvider from the step just above and messageApiProvider from the first
    // stage.
    this.messageStateUpdaterProvider =
        CommonToolsFactory.create(
            builder.appModule, contextProvider, messageApiProvider, pushRecordStoreProvider);

    // Built without the converter factory, like ipApi and weatherApi.
    this.archivedApiProvider = ProvideMessageApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider);
    // The receiver gets the main client as well as three APIs and the state updater, so it shares
    // HTTP connections with the rest of the app.
    this.messageReceiverInjector =
        com.torsano.onebuilding.receivers.MessageReceiver_MembersInjector.create(
            pushNotifierProvider,
            messageStateUpdaterProvider,
            messageApiProvider,
            archivedApiProvider,
            okHttpClientProvider);

    this.autoReceiverInjector =
        com.torsano.onebuilding.component.lockscreen.AutoReceiver_MembersInjector.create(
            appPrefsProvider);

    this.legacyApiProvider =
        ProvideRepairApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.shareApiProvider =
        ProvideServiceApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    // The share dialog takes three APIs: the repair-factory API, the service-factory API and the
    // main API.
    this.shareDialogInjector =
        com.torsano.onebuilding.common.widgets.ShareDialog_MembersInjector.create(
            legacyApiProvider, shareApiProvider, onebuildingApiProvider);

    this.captchaCountdownInjector =
        com.torsano.onebuilding.common.tools.CaptchaCountdownMembersInjector.create(
            verifyCodeApiProvider);

    this.appDataHolderInjector =
        com.torsano.onebuilding.common.tools.AppDataHolder_MembersInjector.create(
            productApiProvider);

    this.startPageDownloaderInjector =
        com.torsano.onebuilding.common.tools.StartPageDownloaderMembersInjector.create(
            onebuildingApiProvider, appPrefsProvider);

    // Permission and RSSI limit stores are built from daoModule and Context. Both must be assigned
    // before AuthManager below.
    this.permissionStoreProvider =
        PermissionFactory.create(builder.daoModule, contextProvider);

    this.rssiLimitStoreProvider =
        RssiLimitFactory.create(builder.daoModule, contextProvider);

    // Six providers: three stores, two APIs and preferences. Their order must match the injector's
    // create signature.
    this.authManagerInjector =
        com.torsano.onebuilding.common.tools.AuthManagerMembersInjector.create(
            houseStoreProvider,
            permissionStoreProvider,
            rssiLimitStoreProvider,
            accessApiProvider,
            appPrefsProvider,
            onebuildingApiProvider);

    // Built from DbHelper. FunctionManager is its only consumer.
    this.functionConfigStoreProvider =
        FunctionConfigFactory.create(builder.daoModule, dbHelperProvider);

    // Supplied by ProvideParkingLotApiFactory and shared by FunctionManager and ParkingManager. It
    // is distinct from visitorCarApiProvider, which comes from ProvideParkingApiFactory.
    this.parkingApiProvider =
        ProvideParkingLotApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.functionManagerInjector =
        com.torsano.onebuilding.common.tools.FunctionManagerMembersInjector.create(
            functionConfigStoreProvider,
            appPrefsProvider,
            navigationApiProvider,
            parkingApiProvider);

    this.propertyHeaderInjector =
        com.torsano.onebuilding.component.family.item.PropertyHeaderMembersInjector.create(
            communityApiProvider, appPrefsProvider);

    this.newsHeaderInjector =
        com.torsano.onebuilding.component.family.item.NewsHeaderMembersInjector.create(
            communityApiProvider, headlineApiProvider, appPrefsProvider);

    // No converter factory is passed. Its only consumer is ImageUploader.
    this.imageTokenApiProvider =
        ProvideFamilyApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider);

    this.imageUploaderInjector =
        com.torsano.onebuilding.common.tools.ImageUploaderMembersInjector.create(
            imageTokenApiProvider);

    this.parkingManagerInjector =
        com.torsano.onebuilding.common.tools.ParkingManagerInjector.create(
            appPrefsProvider, parkingApiProvider);

    // Consumed only by pushNotifierInjector on the next step.
    this.crowdApiProvider =
        ProvideCrowdApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.pushNotifierInjector =
        com.torsano.onebuilding.data.PushNotifierMembersInjector.create(
            appPrefsProvider, navigationApiProvider, crowdApiProvider);

    this.phoneBookAdapterInjector =
        com.torsano.onebuilding.component.family.adapter.PhoneBookAdapter_MembersInjector.create(
            serviceApiProvider);

    // Uses PhoneBookAdapterMembersInjector with the service API and preferences. The previous step
    // gives PhoneBookAdapter the service API alone through PhoneBookAdapter_MembersInjector.
    this.phoneBookAdapter2Injector =
        com.torsano.onebuilding.component.family.adapter.PhoneBookAdapterMembersInjector.create(
            serviceApiProvider, appPrefsProvider);

    this.chooseHouseDialogInjector =
        com.torsano.onebuilding.component.auth.dialog.ChooseHouseDialogMembersInjector.create(
            roomApiProvider, appPrefsProvider);

    this.tabOrderActivityInjector =
        com.torsano.onebuilding.component.me.activity.TabOrderActivityInjector.create(
            orderApiProvider);

    this.serviceListAdapterInjector =
        com.torsano.onebuilding.component.family.adapter.ServiceListAdapterInjector.create(
            serviceApiProvider, appPrefsProvider);

    this.replyPopWindowInjector =
        com.torsano.onebuilding.common.widgets.ReplyPopWindowInjector.create(
            headlineApiProvider, appPrefsProvider);

    this.authHelperInjector =
        com.torsano.onebuilding.component.auth.helper.AuthHelperInjector.create(
            roomApiProvider, appPrefsProvider);

    this.doorVisitorPassFragmentInjector =
        com.torsano.onebuilding.component.family.fragment.DoorVisitorPassFragmentMembersInjector.create(
            appPrefsProvider, houseStoreProvider);

    this.baseLifeTabFragmentInjector =
        com.torsano.onebuilding.component.main.fragment.BaseLifeTabFragmentMembersInjector.create(
            advertApiProvider, appPrefsProvider);

    // Visitor car API. Its only consumer is the car visitor pass fragment.
    this.visitorCarApiProvider =
        ProvideParkingApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.carVisitorPassFragmentInjector =
        com.torsano.onebuilding.component.family.fragment.CarVisitorPassFragmentInjector.create(
            appPrefsProvider, visitorCarApiProvider);

    this.carPlateSyncInjector =
        com.torsano.onebuilding.common.tools.CarPlateSync_MembersInjector.create(
            appPrefsProvider);

    this.goodSaleAdapterInjector =
        com.torsano.onebuilding.component.life.adapter.GoodSaleAdapter_MembersInjector.create(
            appPrefsProvider);

    this.goodStoreAdapterInjector =
        com.torsano.onebuilding.component.life.adapter.GoodStoreAdapter_MembersInjector.create(
            appPrefsProvider);

    this.doorNotifyActivityInjector =
        com.torsano.onebuilding.component.family.activity.DoorNotifyActivity_MembersInjector.create(
            appPrefsProvider);

    this.visitorManagerInjector =
        com.torsano.onebuilding.common.tools.VisitorManagerMembersInjector.create(
            accessApiProvider, appPrefsProvider);

    // Supplied by ProvidePaymentApiFactory. WindowPermissionHelper is its only consumer.
    this.doorApiProvider =
        ProvidePaymentApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.windowPermissionHelperInjector =
        com.torsano.onebuilding.common.tools.WindowPermissionHelperInjector.create(
            appPrefsProvider, doorApiProvider);

    this.releaseReactActivityInjector =
        com.torsano.onebuilding.reactnative.reactactivity.ReleaseReactActivityMembersInjector.create(
            appPrefsProvider);

    // Cached, and built from appModule and the same Gson the main converter uses.
    this.gsonConverterFactory2Provider =
        DoubleCheck.provider(ReactBridgeFactory.create(builder.appModule, gsonProvider));

    // Needs gsonConverterFactory2Provider from the previous step. It is given no client here,
    // unlike the other API providers.
    this.nativeServiceProvider =
        ProvideNativeServiceFactory.create(
            builder.apiServiceFactory, gsonConverterFactory2Provider);

    // Combines the house store, preferences, the access and IP APIs and the native service. This
    // is the bridge object for the React Native side.
    this.networkManagerInjector =
        com.torsano.onebuilding.reactnative.reactandroidmodule.NetworkManagerMembersInjector.create(
            houseStoreProvider,
            appPrefsProvider,
            accessApiProvider,
            ipApiProvider,
            nativeServiceProvider);

    this.homeSecurityActivityInjector =
        com.torsano.onebuilding.reactnative.reactactivity.HomeSecurityActivityMembersInjector.create(houseStoreProvider);

    // Consumed only by LogoutHelper.
    this.doorVoiceApiProvider =
        ProvideDoorVoiceApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.logoutHelperInjector =
        com.torsano.onebuilding.common.tools.LogoutHelperInjector.create(
            doorVoiceApiProvider, appPrefsProvider);

    // The scan handler needs only the coupon and community APIs, with no preferences.
    this.scanHandlerInjector =
        com.torsano.onebuilding.data.ScanHandlerInjector.create(
            couponApiProvider, communityApiProvider);

    this.unionPayManagerInjector =
        com.torsano.onebuilding.reactnative.reactandroidmodule.UnionPayManagerMembersInjector.create(
            appPrefsProvider);

    // Letter box stores are built from daoModule and Context. Both letter box injectors below need
    // them.
    this.letterBoxStoreProvider =
        LetterBoxFactory.create(builder.daoModule, contextProvider);

    this.letterBoxRecordStoreProvider =
        LetterBoxRecordFactory.create(builder.daoModule, contextProvider);

    // Cached like the main client, but from a different factory over the same module and
    // Application. Letter box and suggestion APIs use it.
    this.okHttpClient2Provider =
        DoubleCheck.provider(
            com.talleno.cnetwork.module.PlainOkHttpClientFactory.create(
                builder.networkModule, applicationProvider));

    // Uses okHttpClient2Provider. Switching it to okHttpClientProvider would move letter box
    // requests onto the main client.
    this.letterBoxApiProvider =
        ProvideLetterBoxApiFactory.create(
            builder.apiServiceFactory, okHttpClient2Provider, networkConfigProvider);

    // Gets both letter box stores, the letter box API and preferences. The AuthLetterBox injector
    // gets the same four in a different order.
    this.letterBoxHelperInjector =
        com.torsano.onebuilding.common.tools.LetterBoxHelper_MembersInjector.create(
            letterBoxStoreProvider,
            letterBoxRecordStoreProvider,
            letterBoxApiProvider,
            appPrefsProvider);

    this.authLetterBoxActivityInjector =
        com.torsano.onebuilding.component.auth.activity.AuthLetterBoxInjector.create(
            appPrefsProvider,
            letterBoxStoreProvider,
            letterBoxRecordStoreProvider,
            letterBoxApiProvider);

    // Consumed only by the talkback settings screen.
    this.talkbackApiProvider =
        TalkbackApiFactory.create(
            builder.apiServiceFactory, okHttpClientProvider, networkConfigProvider);

    this.talkbackSettingActivityInjector =
        com.torsano.onebuilding.component.me.activity.TalkbackSettingActivityInjector.create(
            houseStoreProvider, appPrefsProvider, talkbackApiProvider);

    // Injector for the vistorpass.view.activity VisitorPassActivity, which is the class the inject
    // overload receives.
    this.viewVisitorPassActivityInjector =
        com.torsano.onebuilding.component.vistorpass.view.activity.VisitorPassActivityInjector.create(
            appPrefsProvider, houseStoreProvider);

    this.selectOpenDoorActivityInjector =
        com.torsano.onebuilding.component.opendoor.view.activity.SelectOpenDoorActivity_MembersInjector.create(
            appPrefsProvider, houseStoreProvider);

    this.auditAccountsActivityInjector =
        com.torsano.onebuilding.component.auth.activity.AuditAccountsInjector.create(
            accessApiProvider,
            applyCardApiProvider,
            appPrefsProvider,
            roomApiProvider,
            communityApiProvider);

    this.authAddAccountActivity2Injector =
        com.torsano.onebuilding.component.auth.activity.AuthAddAccount2Injector.create(
            accessApiProvider, applyCardApiProvider, appPrefsProvider);

    this.memberManagerActivityInjector =
        com.torsano.onebuilding.component.auth.activity.MemberManagerActivity_MembersInjector.create(
            appPrefsProvider, applyCardApiProvider);

    this.chgMemberNameActivityInjector =
        com.torsano.onebuilding.component.auth.activity.ChgMemberNameActivity_MembersInjector.create(
            applyCardApiProvider, appPrefsProvider);

    this.homeFragmentInjector =
        com.torsano.onebuilding.component.main.fragment.HomeFragmentMembersInjector.create(
            advertApiProvider, appPrefsProvider);

    this.commWebviewActivityInjector =
        com.torsano.onebuilding.base.CommWebviewActivityMembersInjector.create(
            appPrefsProvider, advertApiProvider);

    this.serviceFragmentInjector =
        com.torsano.onebuilding.component.main.fragment.ServiceFragmentMembersInjector.create(appPrefsProvider, advertApiProvider);

    this.contactUsActivityInjector =
        com.torsano.onebuilding.component.me.activity.ContactUsActivityInjector.create(
            appPrefsProvider, onebuildingApiProvider);

    // Built on the second client. Five feedback-related injectors read it, two of them in
    // initializeTertiary, so it must be assigned before that stage runs.
    this.suggestionApiProvider =
        ProvideSuggestionApiFactory.create(
            builder.apiServiceFactory, okHttpClient2Provider, networkConfigProvider);

    this.newFeedBackActivityInjector =
        com.torsano.onebuilding.component.me.activity.NewFeedBackActivityInjector.create(
            appPrefsProvider,
                suggestionApiProvider,
                onebuildingApiProvider);

    this.myNewFeedBackActivityInjector =
        com.torsano.onebuilding.component.me.activity.MyNewFeedBackActivityInjector.create(
                appPrefsProvider,
                suggestionApiProvider,
                messageApiProvider);

    this.commonProblemDetailActivityInjector =
        com.torsano.onebuilding.component.me.activity.CommonProblemDetailActivityInjector.create(
                appPrefsProvider,
                suggestionApiProvider);
  }

  /**
   * Final stage. Both injectors here read suggestionApiProvider from initializeSecondary, so this
   * stage must run last.
   */
  @SuppressWarnings("unchecked")
  private void initializeTertiary(final Builder builder) {

    this.myNewFeedBackDetailActivityInjector =
        com.torsano.onebuilding.component.me.activity.MyNewFeedBackDetailActivityInjector.create(
                appPrefsProvider,
                suggestionApiProvider);

    this.feedbackResultActivityInjector =
        com.torsano.onebuilding.component.me.activity.FeedbackResultActivityInjector.create(
                appPrefsProvider,
                suggestionApiProvider);
  }

  /**
   * UpdateManager gets its VersionApi provider from the first stage. A call before construction
   * finishes cannot happen, because the component only becomes visible after build returns.
   */
  @Override
  public void inject(com.torsano.onebuilding.common.updateapp.UpdateManager target) {
    updateAppInjector.injectMembers(target);
  }

  /**
   * Does nothing. Overloads are chosen by the argument's declared type at compile time. A
   * reference declared as BaseActivity therefore lands here and receives no fields, even when the
   * object's class has its own overload.
   */
  @Override
  public void inject(BaseActivity target) {
    MembersInjectors.<BaseActivity>noOp().injectMembers(target);
  }

  @Override
  public void inject(LogonActivity target) {
    // Fills the logon screen with preferences, the main API and the push notifier.
    logonActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(RegisterNewActivity target) {
    registerNewActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(WelcomeActivity target) {
    // Fills the welcome screen with preferences, the main API and the config API.
    welcomeActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(MsgCenterActivity target) {
    // The message center gets only the message API.
    msgCenterActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(PersonDataActivity target) {
    // Provides the main API, preferences and the pay password API.
    personDataActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(DeliveryAddressActivity target) {
    deliveryAddressActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(BasicMapActivity target) {
    basicMapActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(ReturnActivity target) {
    returnActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(EditorAddressActivity target) {
    editorAddressActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(AuthHousesActivity target) {
    // The house-auth screen gets preferences, the apply-card and elevator APIs and the house
    // store.
    authHousesActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(ModifyNameActivity target) {
    modifyNameActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(PropertyFeeMainActivity target) {
    // Five providers: community, preferences, house store, bankcard and IP API.
    propertyFeeMainActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(UpdatePwdActivity target) {
    updatePwdActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(MyWalletActivity target) {
    myWalletActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(PaymentActivity target) {
    // Does nothing, so PaymentActivity's fields must be set some other way. PaymentFragment has
    // its own injector with the wallet API.
    MembersInjectors.<PaymentActivity>noOp().injectMembers(target);
  }

  @Override
  public void inject(MyCreditActivity target) {
    myCreditActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(FeedbackActivity target) {
    feedbackActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(FunctionActivity target) {
    // Does nothing. FunctionActivity gets no fields from this component.
    MembersInjectors.<FunctionActivity>noOp().injectMembers(target);
  }

  @Override
  public void inject(MyCollectionActivity target) {
    // Does nothing. Collection data is injected into MyCollectionsFragment instead.
    MembersInjectors.<MyCollectionActivity>noOp().injectMembers(target);
  }

  @Override
  public void inject(EvaluateListActivity target) {
    // The evaluation list gets the order, comment and stub APIs.
    evaluateListActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(MyEvaluateActivity target) {
    myEvaluateActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(EvaluateDetailActivity target) {
    // Does nothing. EvaluateDetailActivity gets no fields from this component.
    MembersInjectors.<EvaluateDetailActivity>noOp().injectMembers(target);
  }

  @Override
  public void inject(SettingsActivity target) {
    settingsActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(MainActivity target) {
    // MainActivity receives the shared client and converter instances as well as its four APIs,
    // preferences and the push notifier.
    mainActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(AuthSelectAddrActivity target) {
    // The widest auth injection: house store, preferences, push notifier and four APIs.
    authSelectAddrActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(SelectHouseActivity target) {
    selectHouseActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(SelectBuildingActivity target) {
    selectBuildingActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(AuthAccountsActivity target) {
    authAccountsActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(AuthAddAccountActivity target) {
    authAddAccountActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(TabBaseActivity target) {
    tabBaseActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(OpenDoorActivity target) {
    openDoorActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(HealthActivity target) {
    healthActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(HelpInfoActivity target) {
    // Does nothing. HelpInfoActivity gets no fields from this component.
    MembersInjectors.<HelpInfoActivity>noOp().injectMembers(target);
  }

  @Override
  public void inject(OpenVideoActivity target) {
    openVideoActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(HealthDetailActivity target) {
    healthDetailActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(DepositActivity target) {
    // The deposit, transfer and deposit-list screens share one wallet-2 provider and the cached
    // preferences.
    depositActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(TransferWalletActivity target) {
    transferWalletActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(DepositListActivity target) {
    depositListActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(MyServiceOrderDetailActivity target) {
    myServiceOrderDetailActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(BrochureActivity target) {
    brochureActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(ElevatorApplyActivity target) {
    elevatorApplyActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(SellerInputActivity target) {
    sellerInputActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(SellerCodeActivity target) {
    sellerCodeActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(MyAsertsActivity target) {
    // Uses myAssetsActivityInjector for MyAsertsActivity: preferences, coupon, user coupon and
    // wallet APIs.
    myAssetsActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(GoodSaleDetailActivity target) {
    goodSaleDetailActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(GoodStoreDetailActivity target) {
    goodStoreDetailActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(AreaChooseActivity target) {
    // The area chooser gets the region, navigation and main APIs plus preferences.
    areaChooseActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(LifePhoneBookActivity target) {
    lifePhoneBookActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(HotNewsDetailActivity target) {
    hotNewsDetailActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(FindPwdActivity target) {
    // FindPwd and SetPwd receive identical providers: preferences, verify-code API and main API.
    findPwdActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(SetPwdActivity target) {
    setPwdActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(MyAroundOrderDetailActivity target) {
    myAroundOrderDetailActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(LifePayListActivity target) {
    // The React Native pay list only gets preferences.
    lifePayListActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(LightDoorActivity target) {
    lightDoorActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(SmartMsgActivity target) {
    smartMsgActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(BaseInfoActivity target) {
    baseInfoActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(InfoCheckActivity target) {
    infoCheckActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(IdentityApplyActivity target) {
    identityApplyActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(IdCheckActivity target) {
    idCheckActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(BankCardActivity target) {
    // The bank card screen only gets preferences.
    bankCardActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(LoginPhoneCheckActivity target) {
    loginPhoneCheckActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(SetPayPwdActivity target) {
    setPayPwdActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(MessageFragment target) {
    // The message fragment gets the message API and the push notifier.
    messageFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(LocalShoppingTabFragment target) {
    localShoppingTabFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(LivingHomeTabFragment target) {
    livingHomeTabFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(PaymentFragment target) {
    paymentFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(IncomeFragment target) {
    // The injector was created at the start of initializeSecondary from incomeApiProvider.
    incomeFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(MyCouponFragment target) {
    myCouponFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(MyCollectionsFragment target) {
    myCollectionsFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(RepairListFragment target) {
    repairListFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(CommentFragment target) {
    // Comment fragment fields come from the headline and community APIs, the house store and
    // preferences.
    commentFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(RepairApplyFragment target) {
    repairApplyFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(ComplaintApplyFragment target) {
    complaintApplyFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(NewHomeFragment target) {
    newHomeFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(LocalSaleListFragment target) {
    localSaleListFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(ComplaintListFragment target) {
    complaintListFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(MineFragment target) {
    // MineFragment gets preferences, the message and coupon APIs and the house store.
    mineFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(NewLifeFragment target) {
    newLifeFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(GoodSaleFragment target) {
    goodSaleFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(GoodStoreFragment target) {
    goodStoreFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(ProductListFragment target) {
    productListFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(LivingHomeFragment target) {
    // Uses the injector from LifeTabFactoryInjector, with advertisement and preference providers.
    livingHomeFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(AdBannerFragment target) {
    adBannerFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(CommunityNoticeFragment target) {
    communityNoticeFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(HotNewsFragment target) {
    hotNewsFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(NewsCommentFragment target) {
    // Fills five fields' worth of providers into the news comment fragment.
    newsCommentFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(FamilyFragment target) {
    // FamilyFragment gets the weather API, preferences and the advertisement API.
    familyFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(IntroFragment target) {
    introFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(HomeNewsFragment target) {
    homeNewsFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(ServiceUpdateReceiver target) {
    // Android instantiates receivers itself, so this receiver's preferences, DbHelper, converter
    // and client stay unset until it passes itself here.
    serviceUpdateReceiverInjector.injectMembers(target);
  }

  @Override
  public void inject(MessageReceiver target) {
    // MessageReceiver gets the push notifier, message state updater, message and archived APIs and
    // the main client. Like other receivers, it must call this before using them.
    messageReceiverInjector.injectMembers(target);
  }

  @Override
  public void inject(AutoReceiver target) {
    // AutoReceiver only gets preferences.
    autoReceiverInjector.injectMembers(target);
  }

  @Override
  public void inject(ShareDialog target) {
    // The share dialog gets the repair-factory, service-factory and main APIs.
    shareDialogInjector.injectMembers(target);
  }

  @Override
  public void inject(CaptchaCountdown target) {
    captchaCountdownInjector.injectMembers(target);
  }

  @Override
  public void inject(StartPageDownloader target) {
    startPageDownloaderInjector.injectMembers(target);
  }

  @Override
  public void inject(AuthManager target) {
    // AuthManager gets the house, permission and RSSI limit stores, the access and main APIs and
    // preferences.
    authManagerInjector.injectMembers(target);
  }

  @Override
  public void inject(FunctionManager target) {
    // FunctionManager gets the function config store, preferences and the navigation and parking
    // APIs.
    functionManagerInjector.injectMembers(target);
  }

  @Override
  public void inject(PropertyHeader target) {
    propertyHeaderInjector.injectMembers(target);
  }

  @Override
  public void inject(NewsHeader target) {
    newsHeaderInjector.injectMembers(target);
  }

  @Override
  public void inject(ImageUploader target) {
    imageUploaderInjector.injectMembers(target);
  }

  @Override
  public void inject(ParkingManager target) {
    parkingManagerInjector.injectMembers(target);
  }

  @Override
  public void inject(PushNotifier target) {
    // Fills an existing PushNotifier with preferences, navigation and crowd APIs. It does not
    // create the notifier; pushNotifierProvider does that.
    pushNotifierInjector.injectMembers(target);
  }

  @Override
  public void inject(PhoneBookAdapter target) {
    // PhoneBookAdapter gets only the service API. PhoneBookAdapter2 below also gets preferences.
    phoneBookAdapterInjector.injectMembers(target);
  }

  @Override
  public void inject(PhoneBookAdapter2 target) {
    phoneBookAdapter2Injector.injectMembers(target);
  }

  @Override
  public void inject(ChooseHouseDialog target) {
    // The house chooser dialog gets the room API and preferences.
    chooseHouseDialogInjector.injectMembers(target);
  }

  @Override
  public void inject(TabOrderActivity target) {
    tabOrderActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(ServiceListAdapter target) {
    serviceListAdapterInjector.injectMembers(target);
  }

  @Override
  public void inject(ReplyPopWindow target) {
    replyPopWindowInjector.injectMembers(target);
  }

  @Override
  public void inject(AuthHelper target) {
    authHelperInjector.injectMembers(target);
  }

  @Override
  public void inject(DoorVisitorPassFragment target) {
    doorVisitorPassFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(BaseLifeTabFragment target) {
    baseLifeTabFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(CarVisitorPassFragment target) {
    carVisitorPassFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(CarPlateSync target) {
    carPlateSyncInjector.injectMembers(target);
  }

  @Override
  public void inject(GoodSaleAdapter target) {
    goodSaleAdapterInjector.injectMembers(target);
  }

  @Override
  public void inject(GoodStoreAdapter target) {
    goodStoreAdapterInjector.injectMembers(target);
  }

  @Override
  public void inject(DoorNotifyActivity target) {
    doorNotifyActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(VisitorManager target) {
    visitorManagerInjector.injectMembers(target);
  }

  @Override
  public void inject(WindowPermissionHelper target) {
    // Provides preferences and the door API from ProvidePaymentApiFactory.
    windowPermissionHelperInjector.injectMembers(target);
  }

  @Override
  public void inject(ReleaseReactActivity target) {
    releaseReactActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(NetworkManager target) {
    // The React Native network bridge gets stores, preferences, the access and IP APIs and the
    // native service.
    networkManagerInjector.injectMembers(target);
  }

  @Override
  public void inject(HomeSecurityActivity target) {
    homeSecurityActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(LogoutHelper target) {
    logoutHelperInjector.injectMembers(target);
  }

  @Override
  public void inject(ScanHandler target) {
    scanHandlerInjector.injectMembers(target);
  }

  @Override
  public void inject(UnionPayManager target) {
    unionPayManagerInjector.injectMembers(target);
  }

  @Override
  public void inject(LetterBoxHelper target) {
    // Fills the letter box helper with both letter box stores, the letter box API on the second
    // client, and preferences.
    letterBoxHelperInjector.injectMembers(target);
  }

  @Override
  public void inject(AuthLetterBoxActivity target) {
    authLetterBoxActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(TalkbackSettingActivity target) {
    talkbackSettingActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(VisitorPassActivity target) {
    // Resolves to the imported vistorpass.view.activity VisitorPassActivity and uses
    // viewVisitorPassActivityInjector, not the family-package injector.
    viewVisitorPassActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(SelectOpenDoorActivity target) {
    selectOpenDoorActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(AuditAccountsActivity target) {
    // Audit accounts gets the same five providers as the auth accounts screen.
    auditAccountsActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(AuthAddAccountActivity2 target) {
    authAddAccountActivity2Injector.injectMembers(target);
  }

  @Override
  public void inject(MemberManagerActivity target) {
    memberManagerActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(ChgMemberNameActivity target) {
    chgMemberNameActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(HomeFragment target) {
    homeFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(CommWebviewActivity target) {
    commWebviewActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(ServiceFragment target) {
    serviceFragmentInjector.injectMembers(target);
  }

  @Override
  public void inject(ContactUsActivity target) {
    contactUsActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(NewFeedBackActivity target) {
    // The feedback screens from here on draw from suggestionApiProvider, which runs on the second
    // OkHttp client.
    newFeedBackActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(MyNewFeedBackActivity target) {
    myNewFeedBackActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(CommonProblemDetailActivity target) {
    commonProblemDetailActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(MyNewFeedBackDetailActivity target) {
    // This injector was created in initializeTertiary, after suggestionApiProvider existed.
    myNewFeedBackDetailActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(FeedbackResultActivity target) {
    feedbackResultActivityInjector.injectMembers(target);
  }

  /**
   * Collects the five modules before construction. Any module left unset is replaced by a new
   * default instance in build.
   */
  public static final class Builder {
    /**
     * Source for AppPrefs, the push notifier, DbHelper, the message state updater and the React
     * converter factory.
     */
    private AppModule appModule;
    /**
     * Source for the house, permission, RSSI limit, letter box and letter box record stores, plus
     * the push record and function config stores.
     */
    private DaoModule daoModule;
    /**
     * Passed to every API provider factory, including the native service.
     */
    private ApiServiceFactory apiServiceFactory;
    /**
     * Feeds both OkHttp clients, Gson and the converter factory.
     */
    private NetworkModule networkModule;
    /**
     * Supplies both the Application and the Context providers.
     */
    private ApplicationHolder applicationHolder;

    /**
     * Private, so builder() is the only way to get an instance.
     */
    private Builder() {}

    /**
     * Each call constructs a new AppComponent with its own DoubleCheck singletons. For example,
     * two calls to build yield two AppPrefs instances and two OkHttp clients, but the same module
     * objects if the builder is reused, because build stores its defaults in the builder's fields.
     */
    public AppInjector build() {
      // Leaving the holder unset is allowed here: build creates a fresh ApplicationHolder. Passing
      // null to the setter is not allowed.
      if (applicationHolder == null) {
        this.applicationHolder = new ApplicationHolder();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (apiServiceFactory == null) {
        this.apiServiceFactory = new ApiServiceFactory();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (daoModule == null) {
        this.daoModule = new DaoModule();
      }
      return new AppComponent(this);
    }

    /**
     * Stores the ApplicationHolder. A null argument throws NullPointerException here instead of
     * falling back to the default.
     */
    public Builder applicationHolder(ApplicationHolder applicationHolder) {
      this.applicationHolder = Preconditions.checkNotNull(applicationHolder);
      return this;
    }

    public Builder daoModule(DaoModule daoModule) {
      // Rejects null with NullPointerException at the call and returns this so calls can be
      // chained. The other module setters behave the same way.
      this.daoModule = Preconditions.checkNotNull(daoModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder apiServiceFactory(ApiServiceFactory apiServiceFactory) {
      this.apiServiceFactory = Preconditions.checkNotNull(apiServiceFactory);
      return this;
    }

    public Builder networkConfig(NetworkModule networkModule) {
      // Stores the NetworkModule that both HTTP clients, Gson and the converter factory are built
      // from. Callers set it through networkConfig, not a method named after the module.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
