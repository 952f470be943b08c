/*
 * Loads the moment list from DriverApi.getCircles and converts each server entry into the
 * CircleItem model the circle view displays. It also sends like, comment and delete requests for a
 * single moment. getCircles, refreshCircles and loadMoreCircles issue the same request and run the
 * same conversion; they differ only in which view method gets the list: showCircleData,
 * refreshData or loadMoreData. Every request runs on an IO thread, calls back on the Android main
 * thread and registers its Subscription with the RxPresenter base via addSubscrebe. Errors from
 * any request are logged and passed to mView.showError.
 */
package com.ralvivan.driverschool.ui.presenter;

import android.util.Log;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.base.RxPresenter;
import com.ralvivan.driverschool.bean.CircleBean;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.bean.User;
import com.ralvivan.driverschool.bean.circle.CircleItem;
import com.ralvivan.driverschool.bean.circle.CommentItem;
import com.ralvivan.driverschool.bean.circle.FavoratItem;
import com.ralvivan.driverschool.bean.circle.PhotoInfo;
import com.ralvivan.driverschool.ui.contract.CircleContract;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CirclePresenter extends RxPresenter<CircleContract.View> implements CircleContract.Presenter {

    /**
     * Source of every request in this presenter; it is set once, by the constructor.
     */
    private DriverApi driverApi;

    /**
     * Tag for the completion and error logs; the list-size logs inside the mapping use their own
     * literal tag.
     */
    private final String TAG = "CirclePresenter";

    public CirclePresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getCircles(String token, int id, int type) {
        // Token, id and type go to getCircles as given. The call returns at once, and the page
        // arrives later in onNext on the main thread.
        Subscription subscription = (driverApi.getCircles(token,id,type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleBean>() {


                    @Override
                    public void onNext(CircleBean data) {
                        // A new list is built for each response, holding one CircleItem per server
                        // entry in the server's order; an empty page yields an empty list for the
                        // view.
                        List<CircleItem> itemss = new ArrayList<>();
                        // size() is called on getData() here and in the loop condition, so the
                        // response must carry a non-null list.
                        Log.i("QIANG", data.getData().size()+"++++++++++++++++++++++");
                        for(int i=0; i<data.getData().size();i++){
                            CircleItem circleItem = new CircleItem();
                            // Scalar fields are copied one for one, with data.getData().get(i)
                            // read again for each. Only the avatar changes name, becoming the
                            // header.
                            circleItem.setId(data.getData().get(i).getId());
                            circleItem.setUser_id(data.getData().get(i).getUser_id());
                            circleItem.setContent(data.getData().get(i).getContent());
                            circleItem.setCreated_at(data.getData().get(i).getCreated_at());
                            circleItem.setStatus(data.getData().get(i).getStatus());
                            circleItem.setType(data.getData().get(i).getType());
                            circleItem.setHeader(data.getData().get(i).getAvatar());
                            circleItem.setNickname(data.getData().get(i).getNickname());
                            circleItem.setIs_zan(data.getData().get(i).isIs_zan());
                            circleItem.setThumbs(data.getData().get(i).getThumbs());
                            // Each image on the server entry is a URL string. It is wrapped in a
                            // new PhotoInfo whose url field holds it, in the same order, so images
                            // [u1, u2] become two PhotoInfo objects with url u1 and then u2.
                            List<PhotoInfo> photoInfos = new ArrayList<>();

                                // getImages() must be non-null, because its size is logged and
                                // used as the loop bound.
                                Log.i("QIANG", data.getData().get(i).getImages().size()+"++++++++++++++++++++++");
                                for(int j=0; j<data.getData().get(i).getImages().size();j++){
                                    PhotoInfo photoInfo = new PhotoInfo();
                                    photoInfo.url=data.getData().get(i).getImages().get(j);
                                    photoInfos.add(photoInfo);

                                }

                            circleItem.setImages(photoInfos);
                            List<FavoratItem> favoratItems = new ArrayList<>();
                            if(data.getData().get(i).isIs_zan()){
                                FavoratItem favoratItem = new FavoratItem();
                                favoratItem.setId(data.getData().get(i).getId()+"");
                                User user = new User();
                                favoratItem.setUser(user);
                            }
                            circleItem.setFavoraters(favoratItems);
                            // Each comment is reduced to its text and two nicknames wrapped in
                            // User objects; the other fields of those User wrappers stay unset.
                            List<CommentItem> comms = new ArrayList<>();
                            Log.i("QIANG", data.getData().get(i).getComment().size()+"++++++++++++++++++++++");
                            // As with images, getComment() must be non-null for the size log and
                            // this loop.
                            for(int n=0; n<data.getData().get(i).getComment().size();n++){
                                CommentItem commentItem = new CommentItem();
                                // The comment's author: its nickname goes into a User.UserBean
                                // held inside a User, the shape CommentItem expects.
                                User user = new User();
                                User.UserBean userBean = new User.UserBean();
                                userBean.setNickname(data.getData().get(i).getComment().get(n).getNickname());
                                user.setUser(userBean);

                                // The reply target comes from the moment, not from the comment, so
                                // every comment is shown as answering the moment's poster. For a
                                // moment posted by A with comments from B and C, the items read B
                                // to A and C to A.
                                User touser = new User();
                                User.UserBean userBean2 = new User.UserBean();
                                userBean2.setNickname(data.getData().get(i).getNickname());
                                touser.setUser(userBean2);
                                // Content, author and reply target are set on the item before it
                                // joins comms, so the view sees them together.
                                commentItem.setContent(data.getData().get(i).getComment().get(n).getContent());
                                commentItem.setUser(user);
                                commentItem.setToReplyUser(touser);
                                comms.add(commentItem);
                            }
                            circleItem.setComments(comms);
                            itemss.add(circleItem);
                        }
                        // The whole page is delivered in one call after the loop, rather than item
                        // by item.
                        mView.showCircleData(itemss);
                    }

                    // Only logs; the view learns of success through the onNext delivery.
                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "getCircles onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message is logged, and the throwable itself reaches the view through
                        // showError.
                        Log.i(TAG, "getCircles--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        // subscribe has already started the request; this only hands its Subscription to the
        // RxPresenter base.
        addSubscrebe(subscription);
    }

    /**
     * Reloads the list. It matches getCircles down to the mapping, but the result goes to
     * mView.refreshData so the view can handle it apart from the first load.
     */
    @Override
    public void refreshCircles(String token, int id, int type) {
        Subscription subscription = (driverApi.getCircles(token,id,type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleBean>() {


                    @Override
                    public void onNext(CircleBean data) {
                        // Same conversion as in getCircles. A change to one of the three copies
                        // must be made in the others too, or the three list requests will show
                        // different data.
                        List<CircleItem> itemss = new ArrayList<>();
                        Log.i("QIANG", data.getData().size()+"++++++++++++++++++++++");
                        for(int i=0; i<data.getData().size();i++){
                            CircleItem circleItem = new CircleItem();
                            circleItem.setId(data.getData().get(i).getId());
                            circleItem.setUser_id(data.getData().get(i).getUser_id());
                            circleItem.setContent(data.getData().get(i).getContent());
                            circleItem.setCreated_at(data.getData().get(i).getCreated_at());
                            circleItem.setStatus(data.getData().get(i).getStatus());
                            circleItem.setType(data.getData().get(i).getType());
                            circleItem.setHeader(data.getData().get(i).getAvatar());
                            circleItem.setNickname(data.getData().get(i).getNickname());
                            circleItem.setIs_zan(data.getData().get(i).isIs_zan());
                            circleItem.setThumbs(data.getData().get(i).getThumbs());
                            List<PhotoInfo> photoInfos = new ArrayList<>();

                            // The image list must be non-null here as well, for the log and the
                            // loop bound.
                            Log.i("QIANG", data.getData().get(i).getImages().size()+"++++++++++++++++++++++");
                            for(int j=0; j<data.getData().get(i).getImages().size();j++){
                                PhotoInfo photoInfo = new PhotoInfo();
                                photoInfo.url=data.getData().get(i).getImages().get(j);
                                photoInfos.add(photoInfo);

                            }

                            circleItem.setImages(photoInfos);
                            List<FavoratItem> favoratItems = new ArrayList<>();
                            if(data.getData().get(i).isIs_zan()){
                                FavoratItem favoratItem = new FavoratItem();
                                favoratItem.setId(data.getData().get(i).getId()+"");
                                User user = new User();
                                favoratItem.setUser(user);
                            }
                            circleItem.setFavoraters(favoratItems);
                            List<CommentItem> comms = new ArrayList<>();
                            Log.i("QIANG", data.getData().get(i).getComment().size()+"++++++++++++++++++++++");
                            // Comments map as in getCircles, with text and author taken from each
                            // comment.
                            for(int n=0; n<data.getData().get(i).getComment().size();n++){
                                CommentItem commentItem = new CommentItem();
                                User user = new User();
                                User.UserBean userBean = new User.UserBean();
                                userBean.setNickname(data.getData().get(i).getComment().get(n).getNickname());
                                user.setUser(userBean);

                                User touser = new User();
                                User.UserBean userBean2 = new User.UserBean();
                                // As in getCircles, the reply target nickname is the moment
                                // poster's, not one read from the comment.
                                userBean2.setNickname(data.getData().get(i).getNickname());
                                touser.setUser(userBean2);
                                commentItem.setContent(data.getData().get(i).getComment().get(n).getContent());
                                commentItem.setUser(user);
                                commentItem.setToReplyUser(touser);
                                comms.add(commentItem);
                            }
                            circleItem.setComments(comms);
                            itemss.add(circleItem);
                        }
                        // This delivery call is the only step of onNext that differs from
                        // getCircles.
                        mView.refreshData(itemss);
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "refreshCircles onCompleted: ");
                    }

                    // showError receives only the throwable, so the view gets no sign of which of
                    // the three list requests failed.
                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "refreshCircles--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        // Registers this request's Subscription with the base, as the other methods do.
        addSubscrebe(subscription);
    }

    /**
     * Same request and mapping as getCircles; the mapped page is delivered through loadMoreData.
     * The caller chooses which id to ask from.
     */
    @Override
    public void loadMoreCircles(String token, int id, int type) {
        // The presenter keeps no paging state; each call sends exactly the id and type it is
        // given.
        Subscription subscription = (driverApi.getCircles(token,id,type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CircleBean>() {


                    @Override
                    public void onNext(CircleBean data) {
                        List<CircleItem> itemss = new ArrayList<>();
                        Log.i("QIANG", data.getData().size()+"++++++++++++++++++++++");
                        // Mapping identical to the other two list methods. Here the image-size log
                        // comes before the PhotoInfo list is created, which has no effect on the
                        // result.
                        for(int i=0; i<data.getData().size();i++){
                            CircleItem circleItem = new CircleItem();
                            circleItem.setId(data.getData().get(i).getId());
                            circleItem.setUser_id(data.getData().get(i).getUser_id());
                            circleItem.setContent(data.getData().get(i).getContent());
                            circleItem.setCreated_at(data.getData().get(i).getCreated_at());
                            circleItem.setStatus(data.getData().get(i).getStatus());
                            circleItem.setType(data.getData().get(i).getType());
                            circleItem.setHeader(data.getData().get(i).getAvatar());
                            circleItem.setNickname(data.getData().get(i).getNickname());
                            circleItem.setIs_zan(data.getData().get(i).isIs_zan());
                            circleItem.setThumbs(data.getData().get(i).getThumbs());
                            Log.i("QIANG", data.getData().get(i).getImages().size()+"++++++++++++++++++++++");
                            List<PhotoInfo> photoInfos = new ArrayList<>();
                            for(int j=0; j<data.getData().get(i).getImages().size();j++){
                                PhotoInfo photoInfo = new PhotoInfo();
                                photoInfo.url=data.getData().get(i).getImages().get(j);
                                photoInfos.add(photoInfo);
                            }
                            circleItem.setImages(photoInfos);
                            List<FavoratItem> favoratItems = new ArrayList<>();
                            if(data.getData().get(i).isIs_zan()){
                                FavoratItem favoratItem = new FavoratItem();
                                favoratItem.setId(data.getData().get(i).getId()+"");
                                User user = new User();
                                favoratItem.setUser(user);
                            }
                            circleItem.setFavoraters(favoratItems);
                            List<CommentItem> comms = new ArrayList<>();
                            Log.i("QIANG", data.getData().get(i).getComment().size()+"++++++++++++++++++++++");
                            // Comment entries map the same way, with the same non-null requirement
                            // on getComment().
                            for(int n=0; n<data.getData().get(i).getComment().size();n++){
                                CommentItem commentItem = new CommentItem();
                                User user = new User();
                                User.UserBean userBean = new User.UserBean();
                                userBean.setNickname(data.getData().get(i).getComment().get(n).getNickname());
                                user.setUser(userBean);

                                User touser = new User();
                                User.UserBean userBean2 = new User.UserBean();
                                // The reply target is again the moment poster's nickname.
                                userBean2.setNickname(data.getData().get(i).getNickname());
                                touser.setUser(userBean2);
                                commentItem.setContent(data.getData().get(i).getComment().get(n).getContent());
                                commentItem.setUser(user);
                                commentItem.setToReplyUser(touser);
                                comms.add(commentItem);
                            }
                            circleItem.setComments(comms);
                            itemss.add(circleItem);
                        }
                        // The mapped entries go to loadMoreData; adding them to what the view
                        // already shows is left to the view.
                        mView.loadMoreData(itemss);
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "loadMoreCircles onCompleted: ");
                    }

                    // Failures while loading more reach the view through the same showError
                    // callback.
                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "loadMoreCircles--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(subscription);
    }

    /**
     * Sends a like state for one moment. The boolean status is passed to DriverApi.zan as given;
     * the presenter neither reads nor flips it.
     */
    @Override
    public void zan(String token, int moment_id, boolean status) {
        Subscription subscription = (driverApi.zan(token,moment_id,status))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {


                    @Override
                    public void onNext(Status status) {
                        // The server's Status is forwarded unchecked, so the view judges the
                        // outcome from its content; no list is reloaded here.
                        mView.showStaus(status);
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "zan onCompleted: ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "zan--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(subscription);
    }

    /**
     * Posts the message as a comment on the moment through DriverApi.content. The answer goes to
     * the same showStaus callback as zan, so the view gets one result type for both actions.
     */
    @Override
    public void comment(String access_token, int moment_id, String message) {
        Subscription subscription = (driverApi.content(access_token,moment_id,message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Status>() {


                    @Override
                    public void onNext(Status status) {
                        mView.showStaus(status);
                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "comment onCompleted: ");
                    }

                    // Errors take the same route as the other requests: a log line, then
                    // showError.
                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "StudentsPresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(subscription);
    }

    /**
     * Asks deleteMyCircle to remove one moment by id; the response is parsed as a JSONObject.
     */
    @Override
    public void deleteCircle(String access_token, int moment_id) {
        Subscription subscription = (driverApi.deleteMyCircle(access_token, moment_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONObject>() {



                    @Override
                    public void onNext(JSONObject jsonObject) {

                    }

                    @Override
                    public void onCompleted() {
                        Log.i(TAG, "comment onCompleted: ");
                    }

                    // A failed delete still reaches the view through showError.
                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "StudentsPresenter--onError: "+e.getMessage());
                        mView.showError(e);
                    }
                });
        addSubscrebe(subscription);
    }
}
