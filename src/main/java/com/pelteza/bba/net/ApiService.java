/*
 * Declares the app's backend HTTP calls as Retrofit methods, each resolved against the base URL
 * given when the service is built. The calls cover sign-in and account data, cars with their
 * archive records and reminders, circle posts, groups and chat relations, wallet and coupon
 * transfers, addresses and work tasks. Every method returns an RxJava Observable, so no request is
 * sent until something subscribes, and each new subscription sends a fresh request. Every method
 * except the download wraps its reply in BaseCallModel, whose type argument names the payload
 * bean. Several methods share one path and differ only in which parameters they send.
 */
package com.pelteza.bba.net;

import com.pelteza.bba.bean.BaseCallModel;
import com.pelteza.bba.bean.CallDriveBean;
import com.pelteza.bba.bean.CarColorBean;
import com.pelteza.bba.bean.CarPicBean2;
import com.pelteza.bba.bean.CarReportBean;
import com.pelteza.bba.bean.CarStyleBean;
import com.pelteza.bba.bean.ChangeMilesBean;
import com.pelteza.bba.bean.ChangeVersion;
import com.pelteza.bba.bean.DriverBean;
import com.pelteza.bba.bean.ExampleBean;
import com.pelteza.bba.bean.HomeCarBean;
import com.pelteza.bba.bean.HomeCarShowTypeBean;
import com.pelteza.bba.bean.ImageToken;
import com.pelteza.bba.bean.ListCycleBaseBean;
import com.pelteza.bba.bean.LocationBean;
import com.pelteza.bba.bean.NewAddClass;
import com.pelteza.bba.bean.OrderCountBean;
import com.pelteza.bba.bean.ParentBean;
import com.pelteza.bba.bean.TaskDetailUpdateBean;
import com.pelteza.bba.bean.TaskListBean;
import com.pelteza.bba.bean.TimeStatusBean;
import com.pelteza.bba.bean.UpdatePhoneBean;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.bean.WXOpenIdBean;
import com.pelteza.bba.bean.WeatherBean;
import com.pelteza.bba.bean.WorkOrderBean;
import com.pelteza.bba.view.address.bean.OwnerAddressListBean;
import com.pelteza.bba.view.bill.bean.UserBillBean;
import com.pelteza.bba.view.chat.bean.PreferBean;
import com.pelteza.bba.view.chat.bean.SaveUserBean;
import com.pelteza.bba.view.chatDetail.bean.ChatUserBean;
import com.pelteza.bba.view.detail.bean.CarDetailBean;
import com.pelteza.bba.view.evaluate.bean.EvaluateBean;
import com.pelteza.bba.view.group.bean.GroupInfoBean;
import com.pelteza.bba.view.group.bean.PostBean;
import com.pelteza.bba.view.group.bean.PostNewBean;
import com.pelteza.bba.view.login.bean.BindWXBean;
import com.pelteza.bba.view.login.bean.LoginAfterBean;
import com.pelteza.bba.view.login.bean.LoginBeforeBean;
import com.pelteza.bba.view.login.bean.ObtainSmsBean;
import com.pelteza.bba.view.login.bean.ObtainSmsBeans;
import com.pelteza.bba.view.login.bean.SaveCarBean;
import com.pelteza.bba.view.main.bean.CarArchivesChangeBean;
import com.pelteza.bba.view.main.bean.GroupBean;
import com.pelteza.bba.view.main.home.bean.MineCarBean2;
import com.pelteza.bba.view.main.live.bean.LiveBean2;
import com.pelteza.bba.view.material.bean.MateriPostBean;
import com.pelteza.bba.view.notReadMsg.bean.MsgNoReadBean;
import com.pelteza.bba.view.receive.bean.RedPacketBean;
import com.pelteza.bba.view.scan.bean.ObtainQrBean;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;
import com.pelteza.bba.view.searchphone.SearchPhoneBean;
import com.pelteza.bba.view.selectbrand.bean.CarBrandBean;
import com.pelteza.bba.view.send.bean.SendBodyBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit.create generates the implementation, and the annotations are checked the first time
 * each method is used. A malformed declaration, such as a form method with no field, therefore
 * fails at call time, not at compile time. With a body-typed Observable, a non-2xx reply reaches
 * onError as an HttpException instead of being emitted as a BaseCallModel.
 */
public interface ApiService {
    /**
     * Form-encoded, so both ints go in the request body, not the URL: carId 12 and currentMiles
     * 34000 give the body carId=12&currentMiles=34000.
     */
    @FormUrlEncoded
    @POST("vehicle/updateCarArchivesByCarOwerEdit")
    public Observable<BaseCallModel<Object>> obtainUpdateCarEdit(
            @Field("carId") int carId, @Field("currentMiles") int currentMiles);

    /**
     * Takes no arguments and types the payload as Object, so callers can act only on the wrapper
     * fields or on an error.
     */
    @GET("auth/validateProduction")
    Observable<BaseCallModel<Object>> obtainNet();

    /**
     * The platform string is sent as a query parameter, and the ChangeVersion payload carries the
     * server's answer.
     */
    @GET("auth/getLatestAppVersion")
    Observable<BaseCallModel<ChangeVersion>> obtainLatestAppVersion(@Query("platform") String platform);


    /**
     * LoginBeforeBean is serialized into the request body by the converter registered on the
     * Retrofit instance.
     */
    @POST("auth/login")
    Observable<BaseCallModel<LoginAfterBean>> obtainLogin(@Body LoginBeforeBean loginBeforeBean);

    @POST("auth/logout")
    Observable<BaseCallModel<ParentBean>> logOut();

    /**
     * A POST with neither body nor parameters; the payload is the list of car beans.
     */
    @POST("personage/listCar")
    Observable<BaseCallModel<List<MineCarBean2>>> obtainListCar();

    @POST("vehicle/saveCar")
    Observable<BaseCallModel<Object>> saveCar(@Body SaveCarBean saveCarBean);

    @POST("user/unBindWX")
    Observable<BaseCallModel<ObtainQrBean>> unWXBind();

    /**
     * The int fills the path segment, so unbinding car 7 posts to user/unBindCar/7 with no body.
     */
    @POST("user/unBindCar/{carId}")
    Observable<BaseCallModel<Object>> unBindCar(@Path("carId") int car);

    /**
     * Both values fill path segments and are percent-encoded first, so reserved characters in the
     * token cannot split the path. A null token makes Retrofit throw before any request is sent.
     */
    @POST("user/bindCar/{carId}/{bindingToken}")
    Observable<BaseCallModel<Object>> obtainBindCar(@Path("carId") int carId, @Path("bindingToken") String bindingToken);

    /**
     * Same shape as obtainBindCar but under bindCar2, and it takes carId as a String, so the value
     * is sent exactly as given.
     */
    @POST("user/bindCar2/{carId}/{bindingToken}")
    Observable<BaseCallModel<Object>> relateAddCar(@Path("carId") String carId, @Path("bindingToken") String bindingToken);

    /**
     * Uses the same two path segments as the bind calls, but with GET. It returns ObtainQrBean2,
     * the payload type shared with requestCarDetail and requestCarInfo.
     */
    @GET("user/getQrCar/{carId}/{bindingToken}")
    Observable<BaseCallModel<ObtainQrBean2>> obtainQrCar(@Path("carId") int carId, @Path("bindingToken") String bindingToken);


    @GET("user/getCarInfo/{carId}")
    Observable<BaseCallModel<ObtainQrBean2>> requestCarDetail(@Path("carId") int carId);

    /**
     * resourceId travels as a query parameter even though the method is POST; the request has no
     * body.
     */
    @POST("user/saveUserPortrait")
    Observable<BaseCallModel<Object>> saveHead(@Query("resourceId") int resourceId);

    /**
     * Each argument becomes a query parameter. Retrofit drops any parameter whose value is null,
     * so passing null for a field leaves it out of the URL entirely.
     */
    @POST("user/updateUserInfo")
    Observable<BaseCallModel<Object>> updateUserInfo(
            @Query("name") String name,
            @Query("sign") String sign,
            @Query("gender") String gender,
            @Query("birthday") String birthday,
            @Query("address") String address);


    /**
     * Hits the same endpoint as updateUserInfo but sends only gender. The two overloads after it
     * do the same for name and address alone.
     */
    @POST("user/updateUserInfo")
    Observable<BaseCallModel<RequestBody>> updateInfoSex(@Query("gender") String gender);

    @POST("user/updateUserInfo")
    Observable<BaseCallModel<RequestBody>> updateInfoName(@Query("name") String name);

    @POST("user/updateUserInfo")
    Observable<BaseCallModel<RequestBody>> updateInfoAddess(@Query("address") String address);


    /**
     * Two methods post to this path. This one sends carId with the color; the next sends color
     * alone.
     */
    @POST("vehicle/updateCarColor")
    Observable<BaseCallModel<Object>> updateCarColor(@Query("carId") int carId, @Query("color") String color);

    /**
     * Only the color parameter appears in the URL; no carId is sent.
     */
    @POST("vehicle/updateCarColor")
    Observable<BaseCallModel<Object>> updateCarColor(@Query("color") String color

    );

    /**
     * Takes the same ObtainSmsBean body type as obtainSms below, but the reply is read as
     * UpdatePhoneBean.
     */
    @POST("user/modifyMobile")
    Observable<BaseCallModel<UpdatePhoneBean>> updatePhone(@Body ObtainSmsBean obtainSmsBean);

    /**
     * The reply is parsed into ObtainSmsBeans, a different class from the ObtainSmsBean body.
     */
    @POST("valid/sendSmsCode")
    Observable<BaseCallModel<ObtainSmsBeans>> obtainSms(@Body ObtainSmsBean obtainSmsBeans);

    @GET("circleCarOwner/getCircleGroupList")
    Observable<BaseCallModel<GroupBean>> getCircleList();

    @GET("circleCarOwner/getCircleGroupSign")
    Observable<BaseCallModel<GroupInfoBean>> getCircleGroupSign(@Query("circleGroupId") int circleGroupId);

    /**
     * The group id fills the path and paging goes in the query: group 5, page 2 of size 20
     * requests getCircleGroupInfo/5?pageNum=2&pageSize=20.
     */
    @GET("circleCarOwner/getCircleGroupInfo/{circleGroupId}")
    Observable<BaseCallModel<PostNewBean>> getGroupInfo(@Path("circleGroupId") int circleGroupId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * The wire key is circlePostBaseId, whatever the Java parameter is called.
     */
    @GET("circleCarOwner/getCirclePostInfo")
    Observable<BaseCallModel<PostBean.ListBean>> getCirclePostInfo(@Query("circlePostBaseId") int circleGroupId);

    /**
     * All four values, including the postType string, go as query parameters on a GET.
     */
    @GET("circleCarOwner/getCarOwnerInfoAndPosts")
    Observable<BaseCallModel<MateriPostBean>> obtainCarCirclrDetail(@Query("publishUserId") int publishUserId, @Query("postType") String postType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Returns the unread interaction entries for a group; getCountNotRead below hits a separate
     * count path with the same key.
     */
    @GET("circleCarOwner/getNotReadInteractionList")
    Observable<BaseCallModel<List<MsgNoReadBean>>> getCountNotReadList(@Query("circleGroupId") int circleGroupId);

    @GET("circleCarOwner/countNotReadInteraction")
    Observable<BaseCallModel<Object>> getCountNotRead(@Query("circleGroupId") int circleGroupId);


    /**
     * SendBodyBean is serialized into the body; compare saveRepeatPost, which adds a post id in
     * the query.
     */
    @POST("circleCarOwner/saveCirclePost")
    Observable<BaseCallModel<Object>> saveCirclePost(@Body SendBodyBean sendBodyBean);

    /**
     * Combines a query id with a converter-serialized body in one POST.
     */
    @POST("circleCarOwner/saveRepeatCirclePost")
    Observable<BaseCallModel<Object>> saveRepeatPost(@Query("circlePostBaseId") int circlePostBaseId, @Body SendBodyBean sendBodyBean);


    @POST("circleCarOwner/delCirclePost")
    Observable<BaseCallModel<Object>> delCirclrPost(@Query("circlePostId") int circlePostBaseId);

    /**
     * The int argument is sent under the key userId, alongside postType; cancelLikeStatus sends
     * the same pair to its own path.
     */
    @POST("circleCarOwner/thumbsCover")
    Observable<BaseCallModel<Object>> saveLikeStatus(@Query("postType") String postType, @Query("userId") int circlePostBaseId);

    @POST("circleCarOwner/cancelThumbsCover")
    Observable<BaseCallModel<Object>> cancelLikeStatus(@Query("postType") String postType, @Query("userId") int circlePostBaseId);

    @POST("circleCarOwner/saveThumbs")
    Observable<BaseCallModel<Object>> saveThumbs(@Query("circlePostBaseId") int circlePostBaseId);

    @POST("circleCarOwner/delThumbs")
    Observable<BaseCallModel<Object>> delThumbs(@Query("circlePostBaseId") int circlePostBaseId);

    /**
     * A bare String body is written by the registered converter, so whether it arrives quoted or
     * raw depends on that converter.
     */
    @POST("circleCarOwner/saveDiscuss")
    Observable<BaseCallModel<Object>> saveDiscuss(@Query("circlePostBaseId") int circlePostBaseId, @Body String discussContent);

    /**
     * Overload of saveDiscuss on the same path that also sends toInteractionUserId and
     * toInteractionUserPostType as query parameters.
     */
    @POST("circleCarOwner/saveDiscuss")
    Observable<BaseCallModel<Object>> saveDiscuss(@Query("circlePostBaseId") int circlePostBaseId, @Body String discussContent, @Query("toInteractionUserId") int toInteractionUserId, @Query("toInteractionUserPostType") String toInteractionUserPostType);


    @POST("circleCarOwner/delDiscuss")
    Observable<BaseCallModel<Object>> delDiscuss(@Query("circlePostInteractionId") int circlePostInteractionId);


    /**
     * receiveBaseId is a String here and in requestCancelOrder, but an int in requestEvaluate,
     * requestNavi, requestDriInfo and requestCarPic. Both forms become plain text in the URL.
     */
    @GET("service/getCarDrivingAheadInfo")
    Observable<BaseCallModel<CallDriveBean>> obtainDriStatus(@Query("receiveBaseId") String receiveBaseId);

    @POST("service/cancelOrder")
    Observable<BaseCallModel<Object>> requestCancelOrder(@Query("receiveBaseId") String receiveBaseId);

    @GET("circleEvaluation/getServiceBaseList")
    Observable<BaseCallModel<List<EvaluateBean>>> requestEvaluate(@Query("receiveBaseId") int receiveBaseId);

    /**
     * A RequestBody argument is sent unchanged with its own content type, bypassing the converter.
     * The boolean becomes postOrNot=true or postOrNot=false.
     */
    @POST("circleEvaluation/saveEvaluation")
    Observable<BaseCallModel<Object>> submitEvaluate(@Body RequestBody requestBody, @Query("postOrNot") boolean postOrNot);

    @GET("driving/trace/")
    Observable<BaseCallModel<LocationBean>> requestNavi(@Query("receiveBaseId") int receiveBaseId);


    /**
     * bindFollStaff and bindPosterStall build identical requests: same path, same two query keys.
     */
    @POST("personage/bindFollupStaff")
    Observable<BaseCallModel<Object>> bindFollStaff(@Query("carOwnerUserId") int carOwnerUserId, @Query("staffBaseId") int staffBaseId);

    @POST("personage/bindFollupStaff")
    Observable<BaseCallModel<Object>> bindPosterStall(@Query("carOwnerUserId") int carOwnerUserId, @Query("staffBaseId") int staffBaseId);

    /**
     * The Java name aside, the group id is sent as circleGroupId.
     */
    @GET("circleCarOwner/getCircleRelevanceEntities")
    Observable<BaseCallModel<List<NewAddClass>>> requestCarFriendDetail(@Query("circleGroupId") int circleGroupId);

    @GET("driving/getDriverInfo/")
    Observable<BaseCallModel<DriverBean>> requestDriInfo(@Query("receiveBaseId") int receiveBaseId);

    @GET("driving/getCarPhotos2")
    Observable<BaseCallModel<List<CarPicBean2>>> requestCarPic(@Query("receiveBaseId") int receiveBaseId);

    /**
     * Plate number and VIN fill two path segments and are percent-encoded, so non-ASCII plate
     * characters go out as UTF-8 escapes.
     */
    @GET("user/getCarInfo2/{carNum}/{vin}")
    Observable<BaseCallModel<ObtainQrBean2>> requestCarInfo(@Path("carNum") String carNum, @Path("vin") String vin);

    @GET("vehicleWithoutToken/listInitialSurveyQuestion")
    Observable<BaseCallModel<List<ExampleBean>>> requestQuestion();

    /**
     * Its CarArchivesChangeBean payload supplies the nested list bean types that the three
     * updateCarArchives overloads send back.
     */
    @GET("vehicle/upgrading/getCarArchivesToChange")
    Observable<BaseCallModel<CarArchivesChangeBean>> requestCarArchivesChange();

    /**
     * Three overloads post to this path. Java picks one by the static type of the argument, and
     * the converter serializes whichever nested list bean is passed.
     */
    @POST("vehicle/upgrading/updateCarArchivesToChange")
    Observable<BaseCallModel<Object>> updateCarArchives(@Body CarArchivesChangeBean.DetectionChangeListBean listBean);

    @POST("vehicle/upgrading/updateCarArchivesToChange")
    Observable<BaseCallModel<Object>> updateCarArchives(@Body CarArchivesChangeBean.StaffChangeListBean listBean);

    @POST("vehicle/upgrading/updateCarArchivesToChange")
    Observable<BaseCallModel<Object>> updateCarArchives(@Body CarArchivesChangeBean.ServiceChangeListBean listBean);

    /**
     * Each array element becomes a repeated query parameter under the literal bracketed key: ids
     * {3, 4} give cycleBaseImproveIdList[]=3&cycleBaseImproveIdList[]=4. Null elements are
     * skipped.
     */
    @POST("vehicle/updateCycleBaseImprove")
    Observable<BaseCallModel<Object>> obtainCyclerBaseImprove(
            @Query("carId") int carId,
            @Query("cycleBaseImproveIdList[]") Long[] cycleBaseImproveIdList,
            @Query("cycleVariantIdList[]") Long[] cycleVariantIdList);

    /**
     * This scalar overload uses the singular keys cycleBaseImproveId and cycleVariantId, so it
     * sends different parameter names to the same path than the array overload.
     */
    @POST("vehicle/updateCycleBaseImprove")
    Observable<BaseCallModel<Object>> obtainCyclerBaseImprove(
            @Query("carId") int carId,
            @Query("cycleBaseImproveId") int cycleBaseImproveId,
            @Query("cycleVariantId") int cycleVariantId);

    @Streaming
    @GET
    Observable<ResponseBody> downLoadApk(@Url String url);

    /**
     * Both values go as query parameters; the Object payload leaves only the wrapper to inspect.
     */
    @POST("circleMessage/saveUserRelevance")
    Observable<BaseCallModel<Object>> saveUserRelevance(@Query("toCarOwnerUserId") int toCarOwnerUserId, @Query("toAnotherPostType") String toAnotherPostType);

    @GET("circleMessage/listUserRelevance")
    Observable<BaseCallModel<List<SaveUserBean>>> requestListUserRelevance();


    /**
     * Looks up one relation by the other user's id; the pin, unpin and delete calls below use the
     * same key.
     */
    @GET("circleMessage/getUserRelevanceByToCarOwnerUserId")
    Observable<BaseCallModel<ChatUserBean>> getUserTop(@Query("toCarOwnerUserId") int toCarOwnerUserId);

    @GET("personage/getReceiveBasePreInfo")
    Observable<BaseCallModel<OrderCountBean>> obtainOrderCount();

    @POST("circleMessage/saveUserTop")
    Observable<BaseCallModel<Object>> topUserOn(@Query("toCarOwnerUserId") int toCarOwnerUserId);

    @POST("circleMessage/cancelUserTop")
    Observable<BaseCallModel<Object>> topUserOff(@Query("toCarOwnerUserId") int toCarOwnerUserId);

    @POST("circleMessage/delUserRelevance")
    Observable<BaseCallModel<Object>> delUserRelevance(@Query("toCarOwnerUserId") int toCarOwnerUserId);

    /**
     * The int is sent under circleGroupId whatever its Java name. exitCircleGroup uses the same
     * key.
     */
    @POST("circleCarOwner/saveCircleCarOwnerGroupRelevance")
    Observable<BaseCallModel<Object>> saveCircleGroup(@Query("circleGroupId") int toCarOwnerUserId);

    @POST("circleCarOwner/dropCircleGroup")
    Observable<BaseCallModel<Object>> exitCircleGroup(@Query("circleGroupId") int toCarOwnerUserId);

    /**
     * The user id is a String path segment, percent-encoded before substitution.
     */
    @GET("circleMessage/generateUserSig/{userId}")
    Observable<BaseCallModel<Object>> getUserSig(@Path("userId") String userId);

    /**
     * The mobile string is a query parameter. A null value would drop the parameter rather than
     * send an empty one.
     */
    @GET("circleCarOwner/searchCarOwnerByMobile")
    Observable<BaseCallModel<List<SearchPhoneBean>>> searchPhoneContract(@Query("mobile") String mobile);

    @GET("circleCarOwner/sendSmsInvitation")
    Observable<BaseCallModel<Object>> sendEms(@Query("mobile") String mobile);

    /**
     * The shield and pin on/off calls key on circleCarOwnerGroupRelevanceId, not on the
     * circleGroupId used when joining or leaving.
     */
    @POST("circleCarOwner/shieldCircleGroupOn")
    Observable<BaseCallModel<Object>> shieldGroupOn(@Query("circleCarOwnerGroupRelevanceId") int circleCarOwnerGroupRelevanceId);

    @POST("circleCarOwner/shieldCircleGroupOff")
    Observable<BaseCallModel<Object>> shieldGroupOff(@Query("circleCarOwnerGroupRelevanceId") int circleCarOwnerGroupRelevanceId);

    @POST("circleCarOwner/topCircleGroupOn")
    Observable<BaseCallModel<Object>> topGroupOn(@Query("circleCarOwnerGroupRelevanceId") int circleCarOwnerGroupRelevanceId);

    @POST("circleCarOwner/topCircleGroupOff")
    Observable<BaseCallModel<Object>> topGroupOff(@Query("circleCarOwnerGroupRelevanceId") int circleCarOwnerGroupRelevanceId);

    /**
     * No parameters; the server answers with a TimeStatusBean.
     */
    @GET("personage/getReceiveBaseRealTimeStatus")
    Observable<BaseCallModel<TimeStatusBean>> obtainRealTimeStatus();

    /**
     * showType passes through unchanged as a query string alongside carId.
     */
    @GET("vehicle/upgrading/getCarArchivesByShowType")
    Observable<BaseCallModel<HomeCarShowTypeBean>> obtainCarShowType(@Query("carId") int carId, @Query("showType") String showType);

    @GET("vehicle/upgrading/getTotalCarArchives")
    Observable<BaseCallModel<HomeCarBean>> obtainTotalCarArchiver(@Query("carId") int carId);

    /**
     * The int is sent under the key id.
     */
    @POST("personage/updateCommunityRead")
    Observable<BaseCallModel<Object>> updateCommunityRead(@Query("id") int carId);


    @GET("vehicleWithoutToken/showCarBrand")
    Observable<BaseCallModel<List<CarBrandBean>>> requestCarBrand();

    /**
     * Brand, style and color form a chain: a brand id from requestCarBrand selects styles, and a
     * style id feeds requestCarColor.
     */
    @GET("vehicleWithoutToken/showCarStyle")
    Observable<BaseCallModel<List<CarStyleBean>>> requestCarStyle(@Query("carBrandId") int brandId);

    @GET("vehicleWithoutToken/showCarColor")
    Observable<BaseCallModel<List<CarColorBean>>> requestCarColor(@Query("carStyleId") int brandId);

    /**
     * Three query strings are sent together with a raw RequestBody, which keeps its own content
     * type.
     */
    @POST("vehicleWithoutToken/calculateVehicleEvaluate")
    Observable<BaseCallModel<CarReportBean>> requestReport(@Query("carStyleId") String carStyleId, @Query("carColor") String carColor, @Query("mac") String mac,
                                                           @Body RequestBody body);

    /**
     * Nine query parameters and no body. perMiles is rendered with String.valueOf, so 1.5 gives
     * perMiles=1.5 and 5000 gives perMiles=5000.0. The payload type is a single archive detail
     * entry.
     */
    @POST("vehicle/upgrading/addSelfCarArchivesRemind")
    Observable<BaseCallModel<HomeCarShowTypeBean.ArchivesDetailsVOListBean>> addSelfRemind(
            @Query("carId") int carId,
            @Query("currentMiles") int currentMiles,
            @Query("cycleVariantName") String cycleVariantName,
            @Query("perMiles") double perMiles,
            @Query("remindType") String remindType,
            @Query("restSafeDays") int restSafeDays,
            @Query("restSafeMiles") int restSafeMiles,
            @Query("safeMiles") int safeMiles,
            @Query("showType") String showType
    );

    /**
     * Both carId and the entry id are sent.
     */
    @POST("vehicle/upgrading/deleteSelfCarArchivesRemind")
    Observable<BaseCallModel<Object>> deleteSelfRemind(@Query("carId") int carId, @Query("id") int id);

    /**
     * Twelve query parameters. Booleans render as true or false, and the double as described for
     * addSelfRemind.
     */
    @POST("vehicle/upgrading/updateCarArchivesRemindKm")
    Observable<BaseCallModel<Object>> updateRemindKm(
            @Query("carId") int carId,
            @Query("currentMiles") int currentMiles,
            @Query("cycleVariantId") int cycleVariantId,
            @Query("fromRemindKm") int fromRemindKm,
            @Query("id") int id,
            @Query("isSelfDefine") boolean isSelfDefine,
            @Query("perMiles") double perMiles,
            @Query("remindType") String remindType,
            @Query("restSafeDays") int restSafeDays,
            @Query("restSafeMiles") int restSafeMiles,
            @Query("safeMiles") int safeMiles,
            @Query("showType") String showType
    );

    /**
     * Takes no carId; only the two flags and two type strings are sent.
     */
    @POST("vehicle/upgrading/updateCarArchivesRemindSet")
    Observable<BaseCallModel<Object>> updateRemindSet(
            @Query("messageRemind") boolean messageRemind,
            @Query("remindType") String remindType,
            @Query("showType") String showType,
            @Query("staffChange") boolean staffChange
    );

    /**
     * Update and save (below) both send a whole OwnerAddressListBean as the body.
     */
    @POST("user/updateCarOwnerUserAddress")
    Observable<BaseCallModel<Object>> updateOwnerAddress(@Body OwnerAddressListBean addressListBean);

    /**
     * The address id is sent under the key id.
     */
    @GET("user/listCarOwnerUserAddress")
    Observable<BaseCallModel<List<OwnerAddressListBean>>> requestOwnerAddress(@Query("id") int addressId);

    @GET("user/getDefaultCarOwnerUserAddress")
    Observable<BaseCallModel<Object>> requestOwnerDefaultAddress();

    @POST("user/deleteCarOwnerUserAddress")
    Observable<BaseCallModel<Object>> deleteOwnerAddress(@Query("id") int id);

    @POST("user/saveCarOwnerUserAddress")
    Observable<BaseCallModel<Object>> saveOwnerAddress(@Body OwnerAddressListBean addressListBean);

    /**
     * Sends both currentMiles and realCurrentMiles as separate query parameters.
     */
    @POST("vehicle/upgrading/updateCarArchivesCurrentMiles")
    Observable<BaseCallModel<ChangeMilesBean>> updateCurrentMiles(@Query("carId") int carId, @Query("currentMiles") int currentMile, @Query("realCurrentMiles") int realCurrentMiles);

    /**
     * The list is serialized as one body array, so the order of its elements is the order the
     * server receives.
     */
    @POST("vehicle/upgrading/updateCarArchivesShowOrder")
    Observable<BaseCallModel<Object>> updateShowOrder(@Body List<HomeCarShowTypeBean.ArchivesDetailsVOListBean> archivesDetailsVOList);

    /**
     * Builds the same request as obtainQNToken below: same path, same two query keys.
     */
    @GET("file/getQiniuCallbackUpToken")
    Observable<BaseCallModel<ImageToken>> obtainQiNiuToken(@Query("bucketName") String bucketName, @Query("originName") String originName);

    @GET("vehicleWithoutToken/getWeatherInfo/{cityName}")
    Observable<BaseCallModel<WeatherBean>> requestWeather(@Path("cityName") String cityName);


    @GET("circleUserMaintenance/getMaintenanceList")
    Observable<BaseCallModel<List<PreferBean>>> getMainTenanceList();


    /**
     * The payload is a boxed Double, so an absent value arrives as null rather than zero.
     */
    @GET("circleUserMoney/getUserMoney")
    Observable<BaseCallModel<Double>> getUserMoney();

    /**
     * Both ints go as query parameters; the payload is a boxed Integer.
     */
    @POST("circleUserMoney/saveUserMoneyRecordOut")
    Observable<BaseCallModel<Integer>> saveUserMoneyOut(@Query("toCarOwnerUserId") int toCarOwnerUserId, @Query("money") int money);


    /**
     * Record-in, refund and cancel each take only userMoneyRecordId.
     */
    @POST("circleUserMoney/saveUserMoneyRecordIn")
    Observable<BaseCallModel<Object>> saveUserMoney(@Query("userMoneyRecordId") int userMoneyRecordId);

    @POST("circleUserMoney/refundUserMoneyRecord")
    Observable<BaseCallModel<Object>> refundUserMoneyRecord(@Query("userMoneyRecordId") int userMoneyRecordId);

    @POST("circleUserMoney/cancelUserMoneyRecord")
    Observable<BaseCallModel<Object>> cancelUserMoney(@Query("userMoneyRecordId") int userMoneyRecordId);

    /**
     * The coupon id is sent as maintenanceCouponBaseId whatever its Java name.
     * confirmGiveMaintenance also sends the recipient id.
     */
    @POST("circleUserMaintenance/refundGiveMaintenance")
    Observable<BaseCallModel<Object>> refundGiveMaintenance(@Query("maintenanceCouponBaseId") int userMoneyRecordId);

    @POST("circleUserMaintenance/confirmGiveMaintenance")
    Observable<BaseCallModel<Object>> confirmGiveMaintenance(@Query("maintenanceCouponBaseId") int userMoneyRecordId, @Query("toCarOwnerUserId") int toCarOwnerUserId);

    /**
     * Here carId is a String, unlike the int carId elsewhere in this interface.
     */
    @POST("live/getCameraInfo")
    Observable<BaseCallModel<LiveBean2>> obtainCameraInfo(@Query("carId") String carId);

    @POST("circleUserMaintenance/saveGiveMaintenance")
    Observable<BaseCallModel<Object>> saveGiveMaintenance(@Query("maintenanceCouponBaseId") int maintenanceCouponBaseId);


    @POST("circleUserMaintenance/cancelGiveMaintenance")
    Observable<BaseCallModel<Object>> cancelGiveMaintenance(@Query("maintenanceCouponBaseId") int circlePostBaseId, @Query("toCarOwnerUserId") int toCarOwnerUserId);

    /**
     * RedPacketBean is serialized into the POST body.
     */
    @POST("personage/redpacket/receiveRedpacket")
    Observable<BaseCallModel<Object>> requestRedPacket(@Body RedPacketBean redPacketBean);

    /**
     * Paged task list. The no-argument overload below hits listWorkBase instead, so the two
     * overloads reach different paths.
     */
    @GET("personage/pageWorkBase")
    Observable<BaseCallModel<TaskListBean>> requestTaskList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("personage/listWorkBase")
    Observable<BaseCallModel<TaskListBean>> requestTaskList();

    /**
     * requestTaskDetail and requestTaskDetailWorkBaseId share this path and differ only in the
     * query key: receiveBaseId here, workBaseId below.
     */
    @GET("personage/getWorkBaseDetail")
    Observable<BaseCallModel<TaskDetailUpdateBean>> requestTaskDetail(@Query("receiveBaseId") String carId);

    @GET("personage/getWorkBaseDetail")
    Observable<BaseCallModel<TaskDetailUpdateBean>> requestTaskDetailWorkBaseId(@Query("workBaseId") String carId);

    /**
     * getMechanicStaff and requestMechanicPoster build identical requests.
     */
    @GET("personage/getMechanicPosterInfoByStaffId")
    Observable<BaseCallModel<UserBillBean>> getMechanicStaff(@Query("staffBaseId") int staffBaseId);

    /**
     * Same paged path as requestTaskList, with carId added to narrow the query.
     */
    @GET("personage/pageWorkBase")
    Observable<BaseCallModel<TaskListBean>> requestHomeTaskList(@Query("carId") int carId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @GET("personage/getMechanicPosterInfoByStaffId")
    Observable<BaseCallModel<UserBillBean>> requestMechanicPoster(@Query("staffBaseId") int posterId);

    /**
     * The listWorkBase path again, this time filtered by receiveBaseId.
     */
    @GET("personage/listWorkBase")
    Observable<BaseCallModel<TaskListBean>> requestTaskListVideo(@Query("receiveBaseId") int receiveBaseId);

    /**
     * The second argument is sent as cycleVariantId.
     */
    @GET("vehicle/getArchivesAndCycleVariantForCar")
    Observable<BaseCallModel<CarDetailBean>> obtainCarDetail(
            @Query("carId") int carId, @Query("cycleVariantId") int cycleVarieId);

    /**
     * The cycle variant id alone selects the returned list.
     */
    @GET("vehicle/listCycleBaseImproveByCycleVariantId")
    Observable<BaseCallModel<List<ListCycleBaseBean>>> obtainCycleVariantId(@Query("cycleVariantId") int cycleVariantId);


    @GET("vehicle/getCarArchivesEntityListByCarIdForAPP")
    Observable<BaseCallModel<HomeCarBean>> obtainCarOwner(@Query("carId") int carId);

    @GET("live/listCarWithWorkTask")
    Observable<BaseCallModel<List<WorkOrderBean>>> obtainWorkOrder();

    /**
     * The payload is a boxed Boolean, so a missing value is null, not false.
     */
    @GET("circleCarOwner/validateCirclePost")
    Observable<BaseCallModel<Boolean>> validateCirclePost();


    /**
     * carId and cycleVariantId are sent as query parameters on a POST with no body.
     */
    @POST("service/addShoppingCartByCarIdAndCycleVariantId")
    Observable<BaseCallModel<Object>> orderServce(@Query("carId") int carId, @Query("cycleVariantId") int cycleVarinetId);

    /**
     * Sends count, begin_time and end_time. Null time strings are dropped from the URL rather than
     * sent empty.
     */
    @GET("message/")
    Observable<BaseCallModel<Object>> requestUnRead(@Query("count") int count, @Query("begin_time") String beginTime, @Query("end_time") String endTime);

    /**
     * 用于获取七牛云token
     *
     * @param bucketName 存储空间名
     * @param originName 原文件名
     * @return token_callback
     */
    @GET("file/getQiniuCallbackUpToken")
    Observable<BaseCallModel<ImageToken>> obtainQNToken(
            @Query("bucketName") String bucketName
            , @Query("originName") String originName);


    /**
     * A POST with no body; the user info bean is the payload.
     */
    @POST("user/getUserInfo")
    Observable<BaseCallModel<UserInfoBean>> obtainUserInfo();

    /**
     * BindWXBean is serialized into the body, and the reply is read as ParentBean.
     */
    @POST("user/bindWX")
    Observable<BaseCallModel<ParentBean>> WXBind(@Body BindWXBean bindWXBean);

    /**
     * The code fills a path segment and is percent-encoded before the POST is sent.
     */
    @POST("auth/codeToOpenId/{code}")
    Observable<BaseCallModel<WXOpenIdBean>> obtainOpenId(@Path("code") String code);

}
