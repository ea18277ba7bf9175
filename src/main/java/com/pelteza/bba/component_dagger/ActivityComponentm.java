/*
 * Defines the activity-level Dagger graph, which builds on ApplicationComponent, adds
 * ActivityModule bindings, and exposes an application Context, an activity Context and the
 * Activity. Each listed screen passes itself to its inject overload so Dagger fills that screen's
 * injected fields. A builder must receive an ApplicationComponent before build succeeds, and
 * PerActivity-scoped bindings are shared only within one component instance.
 */
package com.pelteza.bba.component_dagger;

import android.app.Activity;
import android.content.Context;

import com.pelteza.bba.module_dagger.ActivityModule;
import com.pelteza.bba.scope_dagger.ContextLife;
import com.pelteza.bba.scope_dagger.PerActivity;
import com.pelteza.bba.tencent.IMConversationContentActivity;
import com.pelteza.bba.view.address.MapPickerActivity;
import com.pelteza.bba.view.bill.UserBillActivity;
import com.pelteza.bba.view.carmodel.LoginScanActivity;
import com.pelteza.bba.view.chat.ChatDetailActivity;
import com.pelteza.bba.view.chatDetail.ChatUserActivity;
import com.pelteza.bba.view.chatDetail.IMChatUserActivity;
import com.pelteza.bba.view.detection.ExampleActivity;
import com.pelteza.bba.view.detection.PrimaryActivity;
import com.pelteza.bba.view.edtinfo.EditInfoActivity;
import com.pelteza.bba.view.evaluate.EvaluateActivity;
import com.pelteza.bba.view.forward.ForwardActivity;
import com.pelteza.bba.view.group.GroupActivity;
import com.pelteza.bba.view.live.LiveActivity;
import com.pelteza.bba.view.login.LoginActivity;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.min.order.MyOrderActivity;
import com.pelteza.bba.view.main.min.order.OrderDetailActivity;
import com.pelteza.bba.view.main.min.set.AlterPhoneActivity;
import com.pelteza.bba.view.main.min.set.EditextActivity;
import com.pelteza.bba.view.main.min.set.NickNameActivity;
import com.pelteza.bba.view.main.min.set.SetActivity;
import com.pelteza.bba.view.main.min.set.SexSelectActivity;
import com.pelteza.bba.view.main.min.set.UnBindCarActivity;
import com.pelteza.bba.view.main.min.set.upload.AlbumPreviewActivity;
import com.pelteza.bba.view.main.service.ServiceActivity;
import com.pelteza.bba.view.material.MaterialActivity;
import com.pelteza.bba.view.navi.NaviActivity;
import com.pelteza.bba.view.navi.NaviRunActivity;
import com.pelteza.bba.view.notReadMsg.MsgNotReadActivity;
import com.pelteza.bba.view.phonecontact.PhoneContactActivity;
import com.pelteza.bba.view.postdetail.PostDetailActivity;
import com.pelteza.bba.view.receive.ReceiveActivity;
import com.pelteza.bba.view.recordetail.WorkDetailActivity;
import com.pelteza.bba.view.recordlist.CarPicActivity;
import com.pelteza.bba.view.recordlist.CommitOrderActivity;
import com.pelteza.bba.view.recordlist.EZLivePlayActivity;
import com.pelteza.bba.view.recordlist.TaskListActivity;
import com.pelteza.bba.view.scan.AddCarActivity;
import com.pelteza.bba.view.scan.ScanCarActivity;
import com.pelteza.bba.view.searchphone.SearchPhoneActivity;
import com.pelteza.bba.view.selectbrand.SelectBrandActivity;
import com.pelteza.bba.view.send.Send2Activity;
import com.pelteza.bba.view.send.SendActivity;

import dagger.Component;

/**
 * Only the bindings that ApplicationComponent exposes through provision methods are visible from
 * it, here the application Context; everything else must come from ActivityModule. The generated
 * builder's build throws if the ApplicationComponent instance was not supplied. PerActivity must
 * differ from the dependency's PerApp scope, since Dagger rejects a scoped component that depends
 * on one with the same scope.
 */
@Component(dependencies =ApplicationComponent.class ,modules = {ActivityModule.class})
@PerActivity
public interface ActivityComponentm {

    // Both Context accessors return the same type, so the ContextLife value decides which binding
    // each one resolves to. This one matches the Context that ApplicationComponent exposes under
    // the same value.
    @ContextLife("Application")
    Context getApplicationContext();

    // ApplicationComponent exposes no Context under this value, so ActivityModule has to provide
    // the binding or the graph fails to compile.
    @ContextLife("Activity")
    Context getActivityContext();

    // Unqualified Activity binding, which likewise can only come from ActivityModule.
    Activity getActivity();

    // Members injection is chosen by the parameter's static type: only the @Inject members of the
    // declared class and its supertypes are filled. A subclass passed through a parent's overload
    // therefore loses its own fields, and a screen without an overload gets nothing, so a new
    // screen needs a new overload here.
    void inject(MainActivity mainActivity);

    void inject(UnBindCarActivity activity);

    void inject(LoginActivity loginActivity);

    void inject(EditextActivity editextActivity);

    void inject(NickNameActivity nickNameActivity);

    void inject(AlterPhoneActivity alterPhoneActivity);

    void inject(SexSelectActivity sexSelectActivity);

    void inject(EditInfoActivity infoActivity);

    void inject(SetActivity setActivity);

    void inject(ScanCarActivity activity);

    void inject(AddCarActivity activity);

    void inject(EZLivePlayActivity ezPlayActivity);

    void inject(CarPicActivity carPicActivity);

    void inject(SelectBrandActivity selectBrandActivity);

    void inject(TaskListActivity taskListActivity);

    void inject(SearchPhoneActivity searchPhoneActivity);

    void inject(WorkDetailActivity  workDetailActivity);

    void inject(EvaluateActivity evaluateActivity);

    void inject(ChatDetailActivity chatDetailActivity);

    void inject(GroupActivity groupActivity);

    void inject(MaterialActivity materialActivity);

    void inject(MyOrderActivity myOrderActivity);

    void inject(OrderDetailActivity orderActivity);

    void inject(UserBillActivity userBillActivity);

    void inject(SendActivity sendActivity);

    void inject(PostDetailActivity postDetailActivity);

    void inject(PrimaryActivity primaryActivity);

    void inject(ExampleActivity carActivity);

    void inject(ForwardActivity forwardActivity);

    void inject(LoginScanActivity loginScanActivity);

    void inject(ServiceActivity serviceActivity);

    void inject(AlbumPreviewActivity previewActivity);

    void inject(Send2Activity send2Activity);

    void inject(CommitOrderActivity commitOrderActivity);

    void inject(IMChatUserActivity im);

    void inject(ReceiveActivity activity);

    void inject(PhoneContactActivity activity);

    void inject(MsgNotReadActivity activity);

    void inject(ChatUserActivity activity);

    void inject(NaviActivity activity);

    void inject(LiveActivity activity);

    void inject(NaviRunActivity activity);

    void inject(MapPickerActivity pickerActivity);

    void inject(IMConversationContentActivity conversation);

}
