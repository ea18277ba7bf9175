/*
 * Builds and holds the dependency graph for one activity scope. The Builder takes an
 * ActivityModule and an ApplicationComponent, and the constructor runs initialize once to wire
 * every provider and members injector into fields. After that, each inject overload hands its
 * screen to the matching injector, which fills the screen's presenter from a presenter provider.
 * The activity and activity-context bindings are cached per component instance, while the
 * application context is fetched from the ApplicationComponent on every call. Several screens
 * share one presenter provider, so changing a presenter's wiring affects every screen that
 * initialize connects to that provider.
 */
package com.pelteza.bba.component_dagger;

import android.app.Activity;
import android.content.Context;

import com.pelteza.bba.module_dagger.ActivityModule;
import com.pelteza.bba.module_dagger.ActivityModule_ProvideActivityContextFactory;
import com.pelteza.bba.module_dagger.ActivityModule_ProvideActivityFactory;
import com.pelteza.bba.presenter.address.AddressPrestener;
import com.pelteza.bba.presenter.address.AddressPrestener_Factory;
import com.pelteza.bba.presenter.bill.BillPrestener;
import com.pelteza.bba.presenter.bill.BillPrestener_Factory;
import com.pelteza.bba.presenter.chat.ChatDetailPresenter;
import com.pelteza.bba.presenter.chat.ChatDetailPresenter_Factory;
import com.pelteza.bba.presenter.chatdetail.ChatUserPresenter;
import com.pelteza.bba.presenter.chatdetail.ChatUserPresenter_Factory;
import com.pelteza.bba.presenter.detail.ScanPrestener;
import com.pelteza.bba.presenter.detail.ScanPrestener_Factory;
import com.pelteza.bba.presenter.editinfo.EditInfoPrestener;
import com.pelteza.bba.presenter.editinfo.EditInfoPrestener_Factory;
import com.pelteza.bba.presenter.evaluate.EvaluatePresenter;
import com.pelteza.bba.presenter.evaluate.EvaluatePresenter_Factory;
import com.pelteza.bba.presenter.forward.ForwardPresenter;
import com.pelteza.bba.presenter.forward.ForwardPresenter_Factory;
import com.pelteza.bba.presenter.group.GroupPresenter;
import com.pelteza.bba.presenter.group.GroupPresenter_Factory;
import com.pelteza.bba.presenter.login.LoginPresenter;
import com.pelteza.bba.presenter.login.LoginPresenter_Factory;
import com.pelteza.bba.presenter.login.LoginScanPrestener;
import com.pelteza.bba.presenter.login.LoginScanPrestener_Factory;
import com.pelteza.bba.presenter.login.SelectBrandPresten;
import com.pelteza.bba.presenter.login.SelectBrandPresten_Factory;
import com.pelteza.bba.presenter.main.AddCarPresenter;
import com.pelteza.bba.presenter.main.AddCarPresenter_Factory;
import com.pelteza.bba.presenter.main.CarPicPresenter;
import com.pelteza.bba.presenter.main.CarPicPresenter_Factory;
import com.pelteza.bba.presenter.main.LivePresenter;
import com.pelteza.bba.presenter.main.LivePresenter_Factory;
import com.pelteza.bba.presenter.main.MainPresenter;
import com.pelteza.bba.presenter.main.MainPresenter_Factory;
import com.pelteza.bba.presenter.main.MyOrderPrestener_Factory;
import com.pelteza.bba.presenter.main.PrimaryPrestener;
import com.pelteza.bba.presenter.main.PrimaryPrestener_Factory;
import com.pelteza.bba.presenter.main.SetPrestener;
import com.pelteza.bba.presenter.main.SetPrestener_Factory;
import com.pelteza.bba.presenter.main.TaskListPresenter;
import com.pelteza.bba.presenter.main.TaskListPresenter_Factory;
import com.pelteza.bba.presenter.main.UnBindCarPresenter;
import com.pelteza.bba.presenter.main.UnBindCarPresenter_Factory;
import com.pelteza.bba.presenter.main.UploadPresenter;
import com.pelteza.bba.presenter.main.UploadPresenter_Factory;
import com.pelteza.bba.presenter.map.MapPrestener;
import com.pelteza.bba.presenter.map.MapPrestener_Factory;
import com.pelteza.bba.presenter.materil.MateriPrestener;
import com.pelteza.bba.presenter.materil.MateriPrestener_Factory;
import com.pelteza.bba.presenter.msgNotRead.MsgNotReadPresenter;
import com.pelteza.bba.presenter.msgNotRead.MsgNotReadPresenter_Factory;
import com.pelteza.bba.presenter.post.PostDetailPresenter;
import com.pelteza.bba.presenter.post.PostDetailPresenter_Factory;
import com.pelteza.bba.presenter.receive.ReceivePresenter;
import com.pelteza.bba.presenter.receive.ReceivePresenter_Factory;
import com.pelteza.bba.presenter.send.SendPresenter;
import com.pelteza.bba.presenter.send.SendPresenter_Factory;
import com.pelteza.bba.presenter.serachPhone.SearchPhonePresenter;
import com.pelteza.bba.presenter.serachPhone.SearchPhonePresenter_Factory;
import com.pelteza.bba.tencent.IMConversationContentActivity;
import com.pelteza.bba.tencent.IMConversationContentActivity_MembersInjector;
import com.pelteza.bba.view.address.MapPickerActivity;
import com.pelteza.bba.view.address.MapPickerActivity_MembersInjector;
import com.pelteza.bba.view.bill.UserBillActivity;
import com.pelteza.bba.view.bill.UserBillActivity_MembersInjector;
import com.pelteza.bba.view.carmodel.LoginScanActivity;
import com.pelteza.bba.view.carmodel.LoginScanActivity_MembersInjector;
import com.pelteza.bba.view.chat.ChatDetailActivity;
import com.pelteza.bba.view.chat.ChatDetailActivity_MembersInjector;
import com.pelteza.bba.view.chatDetail.ChatUserActivity;
import com.pelteza.bba.view.chatDetail.ChatUserActivity_MembersInjector;
import com.pelteza.bba.view.chatDetail.IMChatUserActivity;
import com.pelteza.bba.view.chatDetail.IMChatUserActivity_MembersInjector;
import com.pelteza.bba.view.detection.ExampleActivity;
import com.pelteza.bba.view.detection.ExampleActivity_MembersInjector;
import com.pelteza.bba.view.detection.PrimaryActivity;
import com.pelteza.bba.view.detection.PrimaryActivity_MembersInjector;
import com.pelteza.bba.view.edtinfo.EditInfoActivity;
import com.pelteza.bba.view.edtinfo.EditInfoActivity_MembersInjector;
import com.pelteza.bba.view.evaluate.EvaluateActivity;
import com.pelteza.bba.view.evaluate.EvaluateActivity_MembersInjector;
import com.pelteza.bba.view.forward.ForwardActivity;
import com.pelteza.bba.view.forward.ForwardActivity_MembersInjector;
import com.pelteza.bba.view.group.GroupActivity;
import com.pelteza.bba.view.group.GroupActivity_MembersInjector;
import com.pelteza.bba.view.live.LiveActivity;
import com.pelteza.bba.view.live.LiveActivity_MembersInjector;
import com.pelteza.bba.view.login.LoginActivity;
import com.pelteza.bba.view.login.LoginActivity_MembersInjector;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.MainActivity_MembersInjector;
import com.pelteza.bba.view.main.min.order.MyOrderActivity;
import com.pelteza.bba.view.main.min.order.MyOrderActivity_MembersInjector;
import com.pelteza.bba.view.main.min.order.OrderDetailActivity;
import com.pelteza.bba.view.main.min.order.MyOrderDetailActivity_MembersInjector;
import com.pelteza.bba.view.main.min.set.AlterPhoneActivity;
import com.pelteza.bba.view.main.min.set.AlterPhoneActivity_MembersInjector;
import com.pelteza.bba.view.main.min.set.EditextActivity;
import com.pelteza.bba.view.main.min.set.EditextActivity_MembersInjector;
import com.pelteza.bba.view.main.min.set.NickNameActivity;
import com.pelteza.bba.view.main.min.set.NickNameActivity_MembersInjector;
import com.pelteza.bba.view.main.min.set.SetActivity;
import com.pelteza.bba.view.main.min.set.SetActivity_MembersInjector;
import com.pelteza.bba.view.main.min.set.SexSelectActivity;
import com.pelteza.bba.view.main.min.set.SexSelectActivity_MembersInjector;
import com.pelteza.bba.view.main.min.set.UnBindCarActivity;
import com.pelteza.bba.view.main.min.set.UnBindCarActivity_MembersInjector;
import com.pelteza.bba.view.main.min.set.upload.AlbumPreviewActivity;
import com.pelteza.bba.view.main.min.set.upload.AlbumPreviewActivity_MembersInjector;
import com.pelteza.bba.view.main.service.ServiceActivity;
import com.pelteza.bba.view.main.service.ServiceActivity_MembersInjector;
import com.pelteza.bba.view.material.MaterialActivity;
import com.pelteza.bba.view.material.MaterialActivity_MembersInjector;
import com.pelteza.bba.view.navi.NaviActivity;
import com.pelteza.bba.view.navi.NaviActivity_MembersInjector;
import com.pelteza.bba.view.navi.NaviRunActivity;
import com.pelteza.bba.view.navi.NaviRunActivity_MembersInjector;
import com.pelteza.bba.view.notReadMsg.MsgNotReadActivity;
import com.pelteza.bba.view.notReadMsg.MsgNotReadActivity_MembersInjector;
import com.pelteza.bba.view.phonecontact.PhoneContactActivity;
import com.pelteza.bba.view.phonecontact.PhoneContactActivity_MembersInjector;
import com.pelteza.bba.view.postdetail.PostDetailActivity;
import com.pelteza.bba.view.postdetail.PostDetailActivity_MembersInjector;
import com.pelteza.bba.view.receive.ReceiveActivity;
import com.pelteza.bba.view.receive.ReceiveActivity_MembersInjector;
import com.pelteza.bba.view.recordetail.WorkDetailActivity;
import com.pelteza.bba.view.recordetail.WorkDetailActivity_MembersInjector;
import com.pelteza.bba.view.recordlist.CarPicActivity;
import com.pelteza.bba.view.recordlist.CarPicActivity_MembersInjector;
import com.pelteza.bba.view.recordlist.CommitOrderActivity;
import com.pelteza.bba.view.recordlist.CommitOrderActivity_MembersInjector;
import com.pelteza.bba.view.recordlist.EZLivePlayActivity;
import com.pelteza.bba.view.recordlist.EZLivePlayActivity_MembersInjector;
import com.pelteza.bba.view.recordlist.TaskListActivity;
import com.pelteza.bba.view.recordlist.TaskListActivity_MembersInjector;
import com.pelteza.bba.view.scan.AddCarActivity;
import com.pelteza.bba.view.scan.AddCarActivity_MembersInjector;
import com.pelteza.bba.view.scan.ScanCarActivity;
import com.pelteza.bba.view.scan.ScanCarActivity_MembersInjector;
import com.pelteza.bba.view.searchphone.SearchPhoneActivity;
import com.pelteza.bba.view.searchphone.SearchPhoneActivity_MembersInjector;
import com.pelteza.bba.view.selectbrand.SelectBrandActivity;
import com.pelteza.bba.view.selectbrand.SelectBrandActivity_MembersInjector;
import com.pelteza.bba.view.send.Send2Activity;
import com.pelteza.bba.view.send.Send2Activity_MembersInjector;
import com.pelteza.bba.view.send.SendActivity;
import com.pelteza.bba.view.send.SendActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityComponentm. Instances come only from Builder.build(), because the constructor
 * is private, so every field is set before any public method can run.
 */
public final class DaggerActivityComponentm implements ActivityComponentm {
  /**
   * Wrapped in DoubleCheck. After the first successful get(), every later call on this component
   * returns the same Context instead of asking the ActivityModule factory again.
   */
  private Provider<Context> provideActivityContextProvider;

  /**
   * Not cached. Each get() goes back to the ApplicationComponent through
   * ApplicationContextProvider, so nothing about the application is stored in this component.
   */
  private Provider<Context> getApplicationProvider;

  /**
   * Memoized like the activity context. Two components built from the same Builder hold separate
   * caches, although both read the same ActivityModule object.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * The presenter providers such as this one are not wrapped in DoubleCheck. This component
   * therefore keeps no presenter instance of its own, and whatever each get() yields comes
   * straight from the factory.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  /**
   * Created from mainPresenterProvider and used only by inject(MainActivity).
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<ScanPrestener> scanPrestenerProvider;

  private MembersInjector<ScanCarActivity> scanCarActivityMembersInjector;

  /**
   * One provider object shared by five injectors: the AlterPhone, NickName, SexSelect, Set and
   * Editext screens all draw their presenter from it. Changing how it is built touches all five
   * screens.
   */
  private Provider<SetPrestener> setPrestenerProvider;

  private MembersInjector<AlterPhoneActivity> alterPhoneActivityMembersInjector;

  private MembersInjector<NickNameActivity> nickNameActivityMembersInjector;

  private MembersInjector<SexSelectActivity> sexSelectActivityMembersInjector;

  private MembersInjector<SetActivity> setActivityMembersInjector;

  private MembersInjector<EditextActivity> editextActivityMembersInjector;

  private Provider<UploadPresenter> uploadPresenterProvider;

  private MembersInjector<AlbumPreviewActivity> albumPreviewActivityMembersInjector;

  /**
   * Feeds two injectors, the Login screen's and the Service screen's.
   */
  private Provider<LoginPresenter> loginPresenterProvider;

  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private Provider<AddCarPresenter> addCarPresenterProvider;

  private MembersInjector<AddCarActivity> addCarActivityMembersInjector;

  private Provider<LoginScanPrestener> loginScanPrestenerProvider;

  private MembersInjector<LoginScanActivity> loginScanActivityMembersInjector;

  /**
   * Feeds both NaviActivity and NaviRunActivity.
   */
  private Provider<MapPrestener> mapPrestenerProvider;

  private MembersInjector<NaviActivity> naviActivityMembersInjector;

  /**
   * Also feeds the WorkDetail and EZLivePlay injectors. Each of those screens gets its own
   * TaskListPresenter per injection.
   */
  private Provider<TaskListPresenter> taskListPresenterProvider;

  private MembersInjector<TaskListActivity> taskListActivityMembersInjector;

  private Provider<CarPicPresenter> carPicPresenterProvider;

  private MembersInjector<CarPicActivity> carPicActivityMembersInjector;

  /**
   * Its presenter source is a MyOrderPrestener_Factory that is not kept in any field. The
   * CommitOrder and OrderDetail injectors each receive a separate factory object from their own
   * create() call.
   */
  private MembersInjector<MyOrderActivity> myOrderActivityMembersInjector;

  private Provider<SelectBrandPresten> selectBrandPrestenProvider;

  private MembersInjector<SelectBrandActivity> selectBrandActivityMembersInjector;

  /**
   * Shared by the Primary and Example screens.
   */
  private Provider<PrimaryPrestener> primaryPrestenerProvider;

  private MembersInjector<PrimaryActivity> primaryActivityMembersInjector;

  private MembersInjector<ExampleActivity> exampleActivityMembersInjector;

  private MembersInjector<ServiceActivity> serviceActivityMembersInjector;

  private MembersInjector<NaviRunActivity> naviRunActivityMembersInjector;

  /**
   * Built from taskListPresenterProvider rather than from a provider of its own.
   */
  private MembersInjector<WorkDetailActivity> workDetailActivityMembersInjector;

  private Provider<UnBindCarPresenter> unBindCarPresenterProvider;

  private MembersInjector<UnBindCarActivity> unBindCarActivityMembersInjector;

  private MembersInjector<CommitOrderActivity> commitOrderActivityMembersInjector;

  /**
   * Serves OrderDetailActivity even though its field name and injector class say MyOrderDetail.
   * The type parameter is what ties it to the OrderDetailActivity overload of inject.
   */
  private MembersInjector<OrderDetailActivity> myOrderDetailActivityMembersInjector;

  private MembersInjector<EZLivePlayActivity> eZLivePlayActivityMembersInjector;

  private Provider<EvaluatePresenter> evaluatePresenterProvider;

  private MembersInjector<EvaluateActivity> evaluateActivityMembersInjector;

  private Provider<GroupPresenter> groupPresenterProvider;

  private MembersInjector<GroupActivity> groupActivityMembersInjector;

  /**
   * Shared by SendActivity and Send2Activity.
   */
  private Provider<SendPresenter> sendPresenterProvider;

  private MembersInjector<SendActivity> sendActivityMembersInjector;

  private Provider<PostDetailPresenter> postDetailPresenterProvider;

  private MembersInjector<PostDetailActivity> postDetailActivityMembersInjector;

  private Provider<ForwardPresenter> forwardPresenterProvider;

  private MembersInjector<ForwardActivity> forwardActivityMembersInjector;

  private Provider<EditInfoPrestener> editInfoPrestenerProvider;

  private MembersInjector<EditInfoActivity> editInfoActivityMembersInjector;

  private Provider<MateriPrestener> materiPrestenerProvider;

  private MembersInjector<MaterialActivity> materialActivityMembersInjector;

  /**
   * Shared by SearchPhoneActivity and PhoneContactActivity.
   */
  private Provider<SearchPhonePresenter> searchPhonePresenterProvider;

  private MembersInjector<SearchPhoneActivity> searchPhoneActivityMembersInjector;

  private MembersInjector<PhoneContactActivity> phoneContactActivityMembersInjector;

  /**
   * Shared by ChatDetailActivity and IMConversationContentActivity.
   */
  private Provider<ChatDetailPresenter> chatDetailPresenterProvider;

  private MembersInjector<ChatDetailActivity> chatDetailActivityMembersInjector;

  private Provider<LivePresenter> livePresenterProvider;

  private MembersInjector<LiveActivity> liveActivityMembersInjector;

  private Provider<ReceivePresenter> receivePresenterProvider;

  private MembersInjector<ReceiveActivity> receiveActivityMembersInjector;

  private Provider<MsgNotReadPresenter> msgNotReadPresenterProvider;

  private MembersInjector<MsgNotReadActivity> msgNotReadActivityMembersInjector;

  /**
   * Shared by ChatUserActivity and IMChatUserActivity.
   */
  private Provider<ChatUserPresenter> chatUserPresenterProvider;

  private MembersInjector<ChatUserActivity> chatUserActivityMembersInjector;

  private MembersInjector<Send2Activity> send2ActivityMembersInjector;

  private Provider<BillPrestener> billPrestenerProvider;

  private MembersInjector<UserBillActivity> userBillActivityMembersInjector;

  private Provider<AddressPrestener> addressPrestenerProvider;

  private MembersInjector<MapPickerActivity> mapPickerActivityMembersInjector;

  private MembersInjector<IMConversationContentActivity>
      iMConversationContentActivityMembersInjector;

  private MembersInjector<IMChatUserActivity> iMChatUserActivityMembersInjector;

  /**
   * Reached only through Builder.build(), which has already checked that both inputs are non-null,
   * so initialize never sees a missing module or application component.
   */
  private DaggerActivityComponentm(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder on each call; builders share no state with each other.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires all fields in dependency order. Each presenter provider is assigned before any members
   * injector created from it, because create() receives the field's value at that moment; moving
   * an injector line above its provider would pass it null. Every presenter factory except
   * MyOrderPrestener_Factory is given MembersInjectors.noOp(), so those presenters receive no
   * member injection after construction. Runs exactly once, from the constructor.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Both ActivityModule bindings go through DoubleCheck.provider, so the module's provide
    // methods feed one reused instance per component once a get() has succeeded.
    this.provideActivityContextProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityContextFactory.create(builder.activityModule));
    // Receives the application component directly; the Builder has already rejected null for it.
    this.getApplicationProvider =
        new ApplicationContextProvider(builder.applicationComponent);
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    // noOp() means the factory builds MainPresenter and no fields of it are injected afterwards.
    this.mainPresenterProvider = MainPresenter_Factory.create(MembersInjectors.<MainPresenter>noOp());
    // Comes right after its provider, so mainPresenterProvider is already non-null when passed in.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(mainPresenterProvider);
    this.scanPrestenerProvider = ScanPrestener_Factory.create(MembersInjectors.<ScanPrestener>noOp());
    this.scanCarActivityMembersInjector = ScanCarActivity_MembersInjector.create(scanPrestenerProvider);
    this.setPrestenerProvider = SetPrestener_Factory.create(MembersInjectors.<SetPrestener>noOp());
    // This and the next four statements pass the same setPrestenerProvider object. That provider
    // is not wrapped in DoubleCheck here, so sharing the object does not by itself make the
    // screens share one presenter instance.
    this.alterPhoneActivityMembersInjector = AlterPhoneActivity_MembersInjector.create(setPrestenerProvider);
    this.nickNameActivityMembersInjector = NickNameActivity_MembersInjector.create(setPrestenerProvider);
    this.sexSelectActivityMembersInjector = SexSelectActivity_MembersInjector.create(setPrestenerProvider);
    this.setActivityMembersInjector = SetActivity_MembersInjector.create(setPrestenerProvider);
    this.editextActivityMembersInjector = EditextActivity_MembersInjector.create(setPrestenerProvider);
    this.uploadPresenterProvider = UploadPresenter_Factory.create(MembersInjectors.<UploadPresenter>noOp());
    this.albumPreviewActivityMembersInjector = AlbumPreviewActivity_MembersInjector.create(uploadPresenterProvider);
    this.loginPresenterProvider = LoginPresenter_Factory.create(MembersInjectors.<LoginPresenter>noOp());
    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);
    this.addCarPresenterProvider = AddCarPresenter_Factory.create(MembersInjectors.<AddCarPresenter>noOp());
    this.addCarActivityMembersInjector = AddCarActivity_MembersInjector.create(addCarPresenterProvider);
    this.loginScanPrestenerProvider = LoginScanPrestener_Factory.create(MembersInjectors.<LoginScanPrestener>noOp());
    this.loginScanActivityMembersInjector = LoginScanActivity_MembersInjector.create(loginScanPrestenerProvider);
    this.mapPrestenerProvider = MapPrestener_Factory.create(MembersInjectors.<MapPrestener>noOp());
    this.naviActivityMembersInjector = NaviActivity_MembersInjector.create(mapPrestenerProvider);
    // Must stay above the WorkDetail and EZLivePlay injector lines further down, because they read
    // this field.
    this.taskListPresenterProvider = TaskListPresenter_Factory.create(MembersInjectors.<TaskListPresenter>noOp());
    this.taskListActivityMembersInjector = TaskListActivity_MembersInjector.create(taskListPresenterProvider);
    this.carPicPresenterProvider = CarPicPresenter_Factory.create(MembersInjectors.<CarPicPresenter>noOp());
    this.carPicActivityMembersInjector = CarPicActivity_MembersInjector.create(carPicPresenterProvider);
    // MyOrderPrestener_Factory.create() takes no members injector, unlike the other presenter
    // factories, and its result is not stored. The same call is repeated for the CommitOrder and
    // OrderDetail injectors below, giving three separate factory objects.
    this.myOrderActivityMembersInjector =
        MyOrderActivity_MembersInjector.create(MyOrderPrestener_Factory.create());
    this.selectBrandPrestenProvider =
        SelectBrandPresten_Factory.create(MembersInjectors.<SelectBrandPresten>noOp());
    this.selectBrandActivityMembersInjector =
        SelectBrandActivity_MembersInjector.create(selectBrandPrestenProvider);
    // Feeds the Primary injector here and the Example injector on the next statement.
    this.primaryPrestenerProvider = PrimaryPrestener_Factory.create(MembersInjectors.<PrimaryPrestener>noOp());
    this.primaryActivityMembersInjector = PrimaryActivity_MembersInjector.create(primaryPrestenerProvider);
    this.exampleActivityMembersInjector = ExampleActivity_MembersInjector.create(primaryPrestenerProvider);
    // ServiceActivity reuses loginPresenterProvider, which was assigned earlier for the Login
    // screen, so this line has to come after that assignment.
    this.serviceActivityMembersInjector = ServiceActivity_MembersInjector.create(loginPresenterProvider);
    // Reuses mapPrestenerProvider from the Navi wiring above.
    this.naviRunActivityMembersInjector = NaviRunActivity_MembersInjector.create(mapPrestenerProvider);
    this.workDetailActivityMembersInjector = WorkDetailActivity_MembersInjector.create(taskListPresenterProvider);
    this.unBindCarPresenterProvider = UnBindCarPresenter_Factory.create(MembersInjectors.<UnBindCarPresenter>noOp());
    this.unBindCarActivityMembersInjector = UnBindCarActivity_MembersInjector.create(unBindCarPresenterProvider);
    // A second, independent MyOrderPrestener_Factory object, this one for CommitOrderActivity.
    this.commitOrderActivityMembersInjector =
        CommitOrderActivity_MembersInjector.create(MyOrderPrestener_Factory.create());
    this.myOrderDetailActivityMembersInjector =
        MyOrderDetailActivity_MembersInjector.create(MyOrderPrestener_Factory.create());
    this.eZLivePlayActivityMembersInjector = EZLivePlayActivity_MembersInjector.create(taskListPresenterProvider);
    this.evaluatePresenterProvider =
        EvaluatePresenter_Factory.create(MembersInjectors.<EvaluatePresenter>noOp());
    this.evaluateActivityMembersInjector = EvaluateActivity_MembersInjector.create(evaluatePresenterProvider);
    this.groupPresenterProvider = GroupPresenter_Factory.create(MembersInjectors.<GroupPresenter>noOp());
    this.groupActivityMembersInjector = GroupActivity_MembersInjector.create(groupPresenterProvider);
    this.sendPresenterProvider = SendPresenter_Factory.create(MembersInjectors.<SendPresenter>noOp());
    this.sendActivityMembersInjector = SendActivity_MembersInjector.create(sendPresenterProvider);
    this.postDetailPresenterProvider =
        PostDetailPresenter_Factory.create(MembersInjectors.<PostDetailPresenter>noOp());
    this.postDetailActivityMembersInjector = PostDetailActivity_MembersInjector.create(postDetailPresenterProvider);
    this.forwardPresenterProvider = ForwardPresenter_Factory.create(MembersInjectors.<ForwardPresenter>noOp());
    this.forwardActivityMembersInjector = ForwardActivity_MembersInjector.create(forwardPresenterProvider);
    this.editInfoPrestenerProvider = EditInfoPrestener_Factory.create(MembersInjectors.<EditInfoPrestener>noOp());
    this.editInfoActivityMembersInjector = EditInfoActivity_MembersInjector.create(editInfoPrestenerProvider);
    this.materiPrestenerProvider = MateriPrestener_Factory.create(MembersInjectors.<MateriPrestener>noOp());
    this.materialActivityMembersInjector = MaterialActivity_MembersInjector.create(materiPrestenerProvider);
    this.searchPhonePresenterProvider =
        SearchPhonePresenter_Factory.create(MembersInjectors.<SearchPhonePresenter>noOp());
    this.searchPhoneActivityMembersInjector =
        SearchPhoneActivity_MembersInjector.create(searchPhonePresenterProvider);
    // PhoneContactActivity reuses searchPhonePresenterProvider, assigned just above.
    this.phoneContactActivityMembersInjector =
        PhoneContactActivity_MembersInjector.create(searchPhonePresenterProvider);
    this.chatDetailPresenterProvider =
        ChatDetailPresenter_Factory.create(MembersInjectors.<ChatDetailPresenter>noOp());
    this.chatDetailActivityMembersInjector = ChatDetailActivity_MembersInjector.create(chatDetailPresenterProvider);
    this.livePresenterProvider = LivePresenter_Factory.create(MembersInjectors.<LivePresenter>noOp());
    this.liveActivityMembersInjector = LiveActivity_MembersInjector.create(livePresenterProvider);
    this.receivePresenterProvider = ReceivePresenter_Factory.create(MembersInjectors.<ReceivePresenter>noOp());
    this.receiveActivityMembersInjector = ReceiveActivity_MembersInjector.create(receivePresenterProvider);
    this.msgNotReadPresenterProvider =
        MsgNotReadPresenter_Factory.create(MembersInjectors.<MsgNotReadPresenter>noOp());
    this.msgNotReadActivityMembersInjector = MsgNotReadActivity_MembersInjector.create(msgNotReadPresenterProvider);
    this.chatUserPresenterProvider = ChatUserPresenter_Factory.create(MembersInjectors.<ChatUserPresenter>noOp());
    this.chatUserActivityMembersInjector = ChatUserActivity_MembersInjector.create(chatUserPresenterProvider);
    // Send2Activity reuses sendPresenterProvider, which was set further up, so this line must stay
    // after it.
    this.send2ActivityMembersInjector = Send2Activity_MembersInjector.create(sendPresenterProvider);
    this.billPrestenerProvider = BillPrestener_Factory.create(MembersInjectors.<BillPrestener>noOp());
    this.userBillActivityMembersInjector = UserBillActivity_MembersInjector.create(billPrestenerProvider);
    this.addressPrestenerProvider = AddressPrestener_Factory.create(MembersInjectors.<AddressPrestener>noOp());
    this.mapPickerActivityMembersInjector = MapPickerActivity_MembersInjector.create(addressPrestenerProvider);
    // Both IM screens reuse chat providers created earlier: chatDetailPresenterProvider here and
    // chatUserPresenterProvider in the next statement.
    this.iMConversationContentActivityMembersInjector =
        IMConversationContentActivity_MembersInjector.create(chatDetailPresenterProvider);
    this.iMChatUserActivityMembersInjector =
        IMChatUserActivity_MembersInjector.create(chatUserPresenterProvider);
  }

  /**
   * Returns the memoized activity Context; repeated calls on the same component yield the same
   * object.
   */
  @Override
  public Context getActivityContext() {
    return provideActivityContextProvider.get();
  }

/**
 * Delegates to ApplicationContextProvider, which queries ApplicationComponent.getApplication()
 * each time and throws NullPointerException if that returns null.
 */
@Override
  public Context getApplicationContext() {
    return getApplicationProvider.get();
  }

/**
 * Same cached pattern as getActivityContext, but for the Activity binding.
 */
@Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

/**
 * Each inject overload passes the screen to its prebuilt injector. Java picks the overload from
 * the argument's compile-time type, so callers must pass the concrete screen type declared here.
 */
@Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(ScanCarActivity activity) {
    scanCarActivityMembersInjector.injectMembers(activity);
  }

/**
 * Gets its presenter from setPrestenerProvider, as do the NickName, SexSelect, Set and Editext
 * overloads.
 */
@Override
  public void inject(AlterPhoneActivity activity) {
    alterPhoneActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(NickNameActivity activity) {
    nickNameActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(SexSelectActivity activity) {
    sexSelectActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(SetActivity activity) {
    setActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(EditextActivity activity) {
    editextActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(AlbumPreviewActivity activity) {
    albumPreviewActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(LoginActivity activity) {
    loginActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(AddCarActivity activity) {
    addCarActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(LoginScanActivity activity) {
    loginScanActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(NaviActivity activity) {
    naviActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(TaskListActivity activity) {
    taskListActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(CarPicActivity activity) {
    carPicActivityMembersInjector.injectMembers(activity);
  }

/**
 * Uses the MyOrderPrestener_Factory object created for this injector alone.
 */
@Override
  public void inject(MyOrderActivity activity) {
    myOrderActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(SelectBrandActivity activity) {
    selectBrandActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(PrimaryActivity activity) {
    primaryActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(ExampleActivity activity) {
    exampleActivityMembersInjector.injectMembers(activity);
  }

/**
 * The Service screen is filled from the login presenter provider rather than a provider of its
 * own.
 */
@Override
  public void inject(ServiceActivity activity) {
    serviceActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(NaviRunActivity activity) {
    naviRunActivityMembersInjector.injectMembers(activity);
  }

/**
 * Draws its presenter from the task-list provider, the same one behind TaskListActivity.
 */
@Override
  public void inject(WorkDetailActivity activity) {
    workDetailActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(UnBindCarActivity activity) {
    unBindCarActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(CommitOrderActivity activity) {
    commitOrderActivityMembersInjector.injectMembers(activity);
  }

/**
 * Dispatches through myOrderDetailActivityMembersInjector, whose name differs from the activity
 * type it serves.
 */
@Override
  public void inject(OrderDetailActivity activity) {
    myOrderDetailActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(EZLivePlayActivity activity) {
    eZLivePlayActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(EvaluateActivity activity) {
    evaluateActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(GroupActivity activity) {
    groupActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(SendActivity activity) {
    sendActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(PostDetailActivity activity) {
    postDetailActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(ForwardActivity activity) {
    forwardActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(EditInfoActivity activity) {
    editInfoActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(MaterialActivity activity) {
    materialActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(SearchPhoneActivity activity) {
    searchPhoneActivityMembersInjector.injectMembers(activity);
  }

/**
 * Served by the search-phone presenter provider it shares with SearchPhoneActivity.
 */
@Override
  public void inject(PhoneContactActivity activity) {
    phoneContactActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(ChatDetailActivity activity) {
    chatDetailActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(LiveActivity activity) {
    liveActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(ReceiveActivity activity) {
    receiveActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(MsgNotReadActivity activity) {
    msgNotReadActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(ChatUserActivity activity) {
    chatUserActivityMembersInjector.injectMembers(activity);
  }

/**
 * Filled from sendPresenterProvider, the same provider as SendActivity.
 */
@Override
  public void inject(Send2Activity activity) {
    send2ActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(UserBillActivity activity) {
    userBillActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(MapPickerActivity activity) {
    mapPickerActivityMembersInjector.injectMembers(activity);
  }

/**
 * Uses the chat-detail presenter provider; IMChatUserActivity below uses the chat-user one.
 */
@Override
  public void inject(IMConversationContentActivity activity) {
    iMConversationContentActivityMembersInjector.injectMembers(activity);
  }

@Override
  public void inject(IMChatUserActivity activity) {
    iMChatUserActivityMembersInjector.injectMembers(activity);
  }

/**
 * Collects the two inputs the component needs. The setters may be called in any order, and calling
 * one again replaces its value, so the last non-null value wins. build() can be called more than
 * once, and each call produces an independent component with its own cached activity bindings.
 */
public static final class Builder {
    private ApplicationComponent applicationComponent;

    private ActivityModule activityModule;

    private Builder() {
    }

    /**
     * Checks activityModule first, so if neither input is set the exception names ActivityModule.
     * The message is the canonical class name followed by " must be set".
     */
    public ActivityComponentm build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponentm(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so the field never holds
     * null once set here. build() can then fail only for an input that was never supplied.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null the same way as activityModule and returns this for chaining.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }

  /**
   * Adapts the ApplicationComponent to a Provider<Context> without caching, so each get() reflects
   * whatever getApplication() returns at that moment.
   */
  private static class ApplicationContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    /**
     * Stores the component reference; the Builder guarantees it is non-null.
     */
    ApplicationContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    /**
     * Calls getApplication() on every get(). A null result is turned into a NullPointerException
     * carrying the message shown, instead of being returned.
     */
    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          applicationComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
