/*
 * Lists every class that can be passed to an inject call, one void overload per class, grouped by
 * feature package: shared tools and widgets, account, auth, family, intro, life, location, lock
 * screen, lottery, main, me, door opening, visitor pass, push, React Native screens and modules,
 * and broadcast receivers. The implementation is not part of this interface. A caller passes an
 * object, and Java selects the overload from the argument's compile-time type. The interface holds
 * no state and sets no call order of its own.
 */
package com.torsano.onebuilding.api2;

import com.talleno.cbase.ui.BaseActivity;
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
import com.torsano.onebuilding.common.updateapp.UpdateManager;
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
import com.torsano.onebuilding.component.family.adapter.ServiceListAdapter;
import com.torsano.onebuilding.component.family.adapter.PhoneBookAdapter;
import com.torsano.onebuilding.component.family.adapter.PhoneBookAdapter2;
import com.torsano.onebuilding.component.me.activity.TabOrderActivity;
import com.torsano.onebuilding.component.auth.dialog.ChooseHouseDialog;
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

/**
 * Every method has the name inject and returns nothing, so each injectable class needs its own
 * overload and import here. Two overloads with the same parameter type will not compile. A bare
 * inject(null) is rejected as ambiguous, because no overload is more specific than all the others.
 */
public interface AppInjector {

    /**
     * Java binds by the argument's declared type. A reference typed BaseActivity lands here even
     * when the runtime object's class has its own overload below. If a class's own overload is
     * deleted, its calls bind to a supertype overload if one exists, and otherwise they stop
     * compiling.
     */
    void inject(BaseActivity baseActivity);
    /**
     * Only the parameter types matter for selection; the differing parameter names on these first
     * lines have no effect.
     */
    void inject(CommWebviewActivity t);
    /**
     * Helper types from the common.tools package run from here through CarPlateSync.
     */
    void inject(ImageUploader imageUploader);
    void inject(CaptchaCountdown captchaCountdown);
    void inject(VisitorManager t);
    void inject(AuthManager t);
    void inject(ParkingManager t);
    void inject(WindowPermissionHelper t);
    void inject(LogoutHelper t);
    void inject(FunctionManager t);
    void inject(StartPageDownloader t);
    void inject(LetterBoxHelper t);
    void inject(CarPlateSync t);
    /**
     * UpdateManager is the only target from the common.updateapp package.
     */
    void inject(UpdateManager t);
    /**
     * ReplyPopWindow and ShareDialog come from common.widgets. Like every target here, they get
     * nothing from this interface unless code passes them to inject.
     */
    void inject(ReplyPopWindow t);
    void inject(ShareDialog t);
    /**
     *  AccountComponents
     * */
    void inject(FindPwdActivity t);
    /**
     * Each account screen has its own overload, so a call made through a base-class reference
     * would not reach these methods.
     */
    void inject(LoginPhoneCheckActivity t);
    void inject(LogonActivity t);
    void inject(RegisterNewActivity t);
    void inject(SetPwdActivity t);

    /**
     *  AuthComponents
     * */
    //工具类
    void inject(AuthHelper t);
    //ui宿主
    void inject(AuditAccountsActivity t);
    /**
     * Auth screens follow the single auth.helper type above.
     */
    void inject(AuthAccountsActivity t);
    /**
     * AuthAddAccountActivity2 and AuthAddAccountActivity are distinct types with separate
     * overloads, and a call for one never reaches the other's method.
     */
    void inject(AuthAddAccountActivity2 t);
    void inject(AuthAddAccountActivity t);
    void inject(AuthHousesActivity t);
    void inject(AuthLetterBoxActivity t);
    void inject(AuthSelectAddrActivity t);
    void inject(ChgMemberNameActivity t);
    void inject(MemberManagerActivity t);
    void inject(SelectBuildingActivity t);
    void inject(SelectHouseActivity t);

    /**
     *  FamilyComponents
     * */

    //ui宿主
    void inject(DoorNotifyActivity t);
    /**
     * Family screens from the family.activity package.
     */
    void inject(ElevatorApplyActivity t);
    void inject(HealthActivity t);
    void inject(HealthDetailActivity t);
    void inject(HelpInfoActivity t);
    void inject(HotNewsDetailActivity t);
    void inject(LifePhoneBookActivity t);
    void inject(OpenDoorActivity t);
    void inject(OpenVideoActivity t);
    void inject(PropertyFeeMainActivity t);
    void inject(ReturnActivity t);
    /**
     * TabBaseActivity has its own overload, so a subclass of it that lacks one would bind here
     * when passed.
     */
    void inject(TabBaseActivity t);

    //适配器、items
    void inject(PhoneBookAdapter t);
    /**
     * PhoneBookAdapter2 is a separate type from PhoneBookAdapter and needs this second overload.
     */
    void inject(PhoneBookAdapter2 t);
    /**
     * Besides adapters and items, this run holds ChooseHouseDialog from auth.dialog,
     * TabOrderActivity from me.activity and several family fragments. The grouping carries no
     * meaning to the compiler.
     */
    void inject(ChooseHouseDialog t);
    void inject(TabOrderActivity t);
    void inject(ServiceListAdapter t);
    /**
     * Family fragments run from here through NewsCommentFragment.
     */
    void inject(CarVisitorPassFragment t);
    void inject(CommunityNoticeFragment t);
    void inject(ComplaintApplyFragment t);
    void inject(ComplaintListFragment t);
    void inject(DoorVisitorPassFragment t);
    void inject(HotNewsFragment t);
    void inject(RepairApplyFragment t);
    void inject(RepairListFragment t);
    /**
     * CommentFragment and NewsCommentFragment are separate types, each with its own overload.
     */
    void inject(CommentFragment t);
    void inject(NewsCommentFragment t);
    /**
     * NewsHeader and PropertyHeader come from the family.item package.
     */
    void inject(NewsHeader t);
    void inject(PropertyHeader t);

    /**
     *  IntroComponents
     * */
    void inject(BrochureActivity t);
    /**
     * Intro package: two activities and one fragment.
     */
    void inject(WelcomeActivity t);
    void inject(IntroFragment t);

    /**
     *  LifeComponents
     * */
    //ui宿主
    void inject(ProductListFragment t);
    /**
     * Fragments from the life.goods package run through LocalShoppingTabFragment.
     */
    void inject(AdBannerFragment t);
    void inject(GoodSaleFragment t);
    void inject(GoodStoreFragment t);
    void inject(LivingHomeFragment t);
    void inject(LivingHomeTabFragment t);
    void inject(LocalSaleListFragment t);
    void inject(LocalShoppingTabFragment t);

    /**
     * Life activities come first, then the two life adapters.
     */
    void inject(BasicMapActivity t);
    void inject(GoodSaleDetailActivity t);
    void inject(GoodStoreDetailActivity t);
    void inject(GoodSaleAdapter t);
    void inject(GoodStoreAdapter t);

    /**
     *  LocationComponents
     * */
    void inject(AreaChooseActivity t);

    /**
     *  LockScreenComponents
     * */
    void inject(AutoReceiver t);
    /**
     * AutoReceiver sits in the lockscreen package rather than the receivers package used at the
     * end of this interface, so it is listed here with LightDoorActivity.
     */
    void inject(LightDoorActivity t);

    /**
     *  lotteryComponents
     * */
    void inject(DepositActivity t);
    /**
     * Lottery package screens.
     */
    void inject(DepositListActivity t);
    void inject(TransferWalletActivity t);

    /**
     *  MainComponents
     * */
    void inject(FunctionActivity t);
    /**
     * Main package: two activities and eight fragments, with BaseLifeTabFragment given its own
     * overload among them.
     */
    void inject(MainActivity t);
    void inject(BaseLifeTabFragment t);
    void inject(FamilyFragment t);
    void inject(HomeFragment t);
    void inject(MineFragment t);
    void inject(NewHomeFragment t);
    void inject(NewLifeFragment t);
    void inject(ServiceFragment t);
    /**
     * HomeNewsFragment comes from main.fragment, not from the family.fragment package that holds
     * HotNewsFragment.
     */
    void inject(HomeNewsFragment t);

    /**
     *  MeComponents
     * */

    //ui宿主
    void inject(BaseInfoActivity t);
    /**
     * Screens from the me.activity package are listed alphabetically through UpdatePwdActivity.
     * TabOrderActivity, from the same package, is declared in the family group instead.
     */
    void inject(CommonProblemDetailActivity t);
    void inject(ContactUsActivity t);
    void inject(DeliveryAddressActivity t);
    void inject(EditorAddressActivity t);
    void inject(EvaluateDetailActivity t);
    void inject(EvaluateListActivity t);
    void inject(FeedbackActivity t);
    void inject(FeedbackResultActivity t);
    void inject(IdCheckActivity t);
    void inject(IdentityApplyActivity t);
    void inject(InfoCheckActivity t);
    void inject(ModifyNameActivity t);
    void inject(MsgCenterActivity t);
    void inject(MyAroundOrderDetailActivity t);
    void inject(MyAsertsActivity t);
    /**
     * MyCollectionActivity here and MyCollectionsFragment below are different types with separate
     * overloads.
     */
    void inject(MyCollectionActivity t);
    void inject(MyCreditActivity t);
    void inject(MyEvaluateActivity t);
    void inject(MyNewFeedBackActivity t);
    void inject(MyNewFeedBackDetailActivity t);
    void inject(MyServiceOrderDetailActivity t);
    void inject(MyWalletActivity t);
    void inject(NewFeedBackActivity t);
    /**
     * PaymentActivity and the PaymentFragment further down likewise need one overload each.
     */
    void inject(PaymentActivity t);
    void inject(PersonDataActivity t);
    void inject(SellerCodeActivity t);
    void inject(SellerInputActivity t);
    void inject(SettingsActivity t);
    void inject(TalkbackSettingActivity t);
    void inject(UpdatePwdActivity t);

    //mefragment
    void inject(IncomeFragment t);
    void inject(MessageFragment t);
    void inject(MyCollectionsFragment t);
    void inject(MyCouponFragment t);
    void inject(PaymentFragment t);

    /**
     *  OpenDoorComponents
     * */
    void inject(SelectOpenDoorActivity t);

    /**
     *  vistorPassComponents
     * */
    void inject(VisitorPassActivity t);

    /**
     *   推送
     */
    void inject(PushNotifier t);

    /**
     * PushNotifier just above is also built by AppModule.provideAppSettings, so the same type is
     * both an injection target here and a value the module supplies. ScanHandler shares its data
     * package.
     */
    void inject(ScanHandler t);

    /**
     *   react-module
     * */
    void inject(BankCardActivity t);
    /**
     * Screens from the reactnative.reactactivity package run through SmartMsgActivity.
     */
    void inject(HomeSecurityActivity t);
    void inject(LifePayListActivity t);
    void inject(ReleaseReactActivity t);
    void inject(SetPayPwdActivity t);
    void inject(SmartMsgActivity t);

    /**
     * NetworkManager and UnionPayManager come from the reactnative.reactandroidmodule package
     * rather than the activity package above.
     */
    void inject(NetworkManager t);
    void inject(UnionPayManager t);
    /**
     * 广播
     * */
    void inject(MessageReceiver t);
    /**
     * Along with MessageReceiver, this is the second type from the receivers package. Adding
     * another receiver means adding another overload and import here.
     */
    void inject(ServiceUpdateReceiver t);

}
