/*
 * Groups the presenters of the mine tab as classes nested in an interface, which makes each
 * implicitly public and static. Every request has the same shape: create the FactoryInters service
 * through ServiceFactory, take ids from UserManager's user, apply DefaultTransformer, and
 * subscribe an RxSubscriber bound to mView that hands the result to the view. Each onNext checks
 * mView for null before using it, in case the view was detached. Image uploads build their parts
 * with ImageParts and return URLs as a string, which the screen then passes to a second call such
 * as editPersonInfo or addDynamics.
 */
package com.dw.chopsticksdoctor.presenter;

import android.text.TextUtils;

import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.BusinessCardBean;
import com.dw.chopsticksdoctor.bean.DoctorBean;
import com.dw.chopsticksdoctor.bean.DoctorTeamBean;
import com.dw.chopsticksdoctor.bean.DynamicsBean;
import com.dw.chopsticksdoctor.bean.PushDetailsBean;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.dw.chopsticksdoctor.bean.TeamIntroductionBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor;
import com.dw.chopsticksdoctor.iview.MineContract;
import com.rxmvp.basemvp.BasePresenter;
import com.rxmvp.http.ServiceFactory;
import com.rxmvp.http.exception.ApiException;
import com.rxmvp.subscribers.RxSubscriber;
import com.rxmvp.transformer.DefaultTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Presenters for the "mine" tab: the doctor's profile and avatar, feedback, business card, teams,
 * dynamics and the pushes sent. Ids come from the logged-in user.
 */
public interface MinePresenterContract {

    class MinePresenter extends BasePresenter<MineContract.MineView> {

        public void getUserInfo() {
            // getUser() is dereferenced at once, so if no user is logged in, this throws before
            // any request is sent.
            UserBean user = UserManager.getInstance().getUser();
            // Failures get only RxSubscriber's default handling. Unlike
            // UserInfoPresenter.getUserInfo, this never tells the view that the load failed.
            ServiceFactory.createService(FactoryInters.class).getUserInfo(user.getDoctor_id(), user.getOrg_id())
                    .compose(new DefaultTransformer<DoctorBean>())
                    .subscribe(new RxSubscriber<DoctorBean>(mView) {
                        @Override
                        public void onNext(DoctorBean bean) {
                            if (mView != null) {
                                mView.setUserInfo(bean);
                            }
                        }
                    });
        }
    }

    /**
     * The profile screen: the avatar is uploaded (type 2), then saved with its URL.
     */
    class UserInfoPresenter extends BasePresenter<MineContract.UserInfoView> {

        public void getUserInfo() {
            UserBean user = UserManager.getInstance().getUser();
            ServiceFactory.createService(FactoryInters.class).getUserInfo(user.getDoctor_id(), user.getOrg_id())
                    .compose(new DefaultTransformer<DoctorBean>())
                    .subscribe(new RxSubscriber<DoctorBean>(mView) {
                        @Override
                        public void onNext(DoctorBean bean) {
                            if (mView != null) {
                                mView.setUserInfo(bean);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            // The superclass runs first so its default error handling still
                            // happens, and only then is the screen told to react to the failure.
                            super.onError(e);
                            if (mView != null) {
                                mView.getUserInfoFailed();
                            }
                        }
                    });
        }

        public void uploadImage(File file, int type) {
            List<MultipartBody.Part> files = new ArrayList<>();
            // Even a single file is sent as a list, because uploadImage takes parts. The type code
            // travels beside it as a text part.
            files.add(ImageParts.of(file));
            ServiceFactory.createService(FactoryInters.class).uploadImage(ImageParts.type(type), files)
                    .compose(new DefaultTransformer<String>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String url) {
                            if (mView != null) {
                                // The URL goes back to the screen and isn't saved here. Only
                                // editPersonInfo stores it against the doctor.
                                mView.uploadImageSuccess(url);
                            }
                        }
                    });
        }

        public void editPersonInfo(String imgUrl) {
            // Saves only the image URL against the doctor id. The local UserBean isn't changed
            // here, so it keeps the old avatar until setImg_url is called.
            ServiceFactory.createService(FactoryInters.class)
                    .editPersonInfo(UserManager.getInstance().getUser().getDoctor_id(), imgUrl)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.editSuccess();
                            }
                        }
                    });
        }
    }

    class FeedbackPresenter extends BasePresenter<MineContract.Feedback> {

        /**
         * The screen sends the text as typed: empty feedback is refused here.
         */
        public void feedBack(String phone, String content) {
            // isEmpty comes first, so a null content returns before trim() could throw. The
            // trimmed test also refuses text that is only spaces, but accepted text is sent
            // untrimmed, e.g. " ok " goes out with its spaces.
            if (TextUtils.isEmpty(content) || content.trim().isEmpty()) {
                mView.showMessage("请输入反馈内容");
                return;
            }
            // phone is sent as given, with no check of its own.
            ServiceFactory.createService(FactoryInters.class)
                    .feedBack(UserManager.getInstance().getUser().getDoctor_id(), phone, content)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.submitSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * The business card; its qr_code is the URL of a QR image naming the doctor.
     */
    class MyBusinessPresenter extends BasePresenter<MineContract.MyBusinessView> {

        public void getBusiness() {
            UserBean user = UserManager.getInstance().getUser();
            // Uses the same two user ids as getUserInfo, and the view gets the whole card at once.
            ServiceFactory.createService(FactoryInters.class).getBusiness(user.getDoctor_id(), user.getOrg_id())
                    .compose(new DefaultTransformer<BusinessCardBean>())
                    .subscribe(new RxSubscriber<BusinessCardBean>(mView) {
                        @Override
                        public void onNext(BusinessCardBean bean) {
                            if (mView != null) {
                                mView.setBusiness(bean);
                            }
                        }
                    });
        }
    }

    class TeamIntroductionPresenter extends BasePresenter<MineContract.TeamIntroductionView> {

        public void getTeamIntroduction(String orgId, String teamId) {
            // Takes the org and team ids from the caller rather than the logged-in user, so it can
            // show any team the caller names.
            ServiceFactory.createService(FactoryInters.class).getTeamIntroduction(orgId, teamId)
                    .compose(new DefaultTransformer<TeamIntroductionBean>())
                    .subscribe(new RxSubscriber<TeamIntroductionBean>(mView) {
                        @Override
                        public void onNext(TeamIntroductionBean bean) {
                            if (mView != null) {
                                mView.setTeamIntroduction(bean);
                            }
                        }
                    });
        }
    }

    /**
     * Teams with their members (doctor_code is the role: 1 医生, 2 二级会诊, 3 专家, 4 代培, 5 护士,
     * 6 健康宣教). getTheDefaultDoctor: the team and doctor per role that a resident (by ID number)
     * signed with, or else the team of the resident's org, for the team and role picker.
     */
    class TeamListPresenter extends BasePresenter<MineContract.TeamListView> {

        /**
         * type 0: the doctor's own teams in the org; 1: every team of the org (picking for signing).
         */
        public void getDoctorTeamItems(int type) {
            UserBean user = UserManager.getInstance().getUser();
            // type is passed straight through. Values other than 0 and 1 aren't checked here.
            ServiceFactory.createService(FactoryInters.class).getDoctorTeamItems(user.getDoctor_id(), user.getOrg_id(), type)
                    .compose(new DefaultTransformer<DoctorTeamBean>())
                    .subscribe(new RxSubscriber<DoctorTeamBean>(mView) {
                        @Override
                        public void onNext(DoctorTeamBean bean) {
                            if (mView != null) {
                                mView.setTeamList(bean);
                            }
                        }
                    });
        }

        public void getTheDefaultDoctor(String idcard) {
            // Uses the API_V2 base instead of the default one the other calls use. The org id is
            // still the logged-in doctor's.
            ServiceFactory.createService(ServiceFactory.API_V2, FactoryInters.class)
                    .getTheDefaultDoctor(idcard, UserManager.getInstance().getUser().getOrg_id())
                    .compose(new DefaultTransformer<TheDefaultDoctor>())
                    .subscribe(new RxSubscriber<TheDefaultDoctor>(mView) {
                        @Override
                        public void onNext(TheDefaultDoctor bean) {
                            if (mView != null) {
                                mView.setTheDefaultDoctor(bean);
                            }
                        }
                    });
        }
    }

    /**
     * The doctor's dynamics: a page of them, the images of a new one (type 14), and adding it.
     */
    class DynamicsPresenter extends BasePresenter<MineContract.DynamicsView> {

        public void getDynamics(int page) {
            // The page size is fixed at 10, and page is passed through unchanged.
            ServiceFactory.createService(FactoryInters.class)
                    .getDynamicsList(UserManager.getInstance().getUser().getDoctor_id(), page, 10)
                    .compose(new DefaultTransformer<DynamicsBean>())
                    .subscribe(new RxSubscriber<DynamicsBean>(mView) {
                        @Override
                        public void onNext(DynamicsBean bean) {
                            if (mView != null) {
                                mView.setDynamicsL(bean);
                            }
                        }
                    });
        }

        public void uploadImage(List<File> files, int type) {
            List<MultipartBody.Part> parts = new ArrayList<>();
            // Every file becomes a part under the same form name "file", so the request carries
            // them all together. An empty list still sends a request with only the type part.
            for (File file : files) {
                parts.add(ImageParts.of(file));
            }
            ServiceFactory.createService(FactoryInters.class).uploadImage(ImageParts.type(type), parts)
                    .compose(new DefaultTransformer<String>())
                    .subscribe(new RxSubscriber<String>(mView) {
                        @Override
                        public void onNext(String urls) {
                            if (mView != null) {
                                mView.uploadImageSuccess(urls);
                            }
                        }
                    });
        }

        /**
         * images: the uploaded URLs, comma-joined, or "". An empty text is refused here.
         */
        public void addDynamics(String content, String images) {
            // Uses the same null-then-trim check as feedBack, so null, "" and "  " are all refused
            // before any request.
            if (TextUtils.isEmpty(content) || content.trim().isEmpty()) {
                mView.showMessage("请输入动态内容");
                return;
            }
            // A null images becomes "", so a text-only dynamic is sent with images set to "".
            ServiceFactory.createService(FactoryInters.class)
                    .addDynamics(UserManager.getInstance().getUser().getDoctor_id(), content, images == null ? "" : images)
                    .compose(new DefaultTransformer<Object>())
                    .subscribe(new RxSubscriber<Object>(mView) {
                        @Override
                        public void onNext(Object result) {
                            if (mView != null) {
                                mView.addSuccess();
                            }
                        }
                    });
        }
    }

    /**
     * The pushes the doctor sent, newest first, and one push in full (by PushMessageBean.ItemBean id).
     */
    class PushPresenter extends BasePresenter<MineContract.PushView> {

        public void getPushList(int page) {
            // The page size is fixed at 10, the same as getDynamics. page is passed through
            // unchanged.
            ServiceFactory.createService(FactoryInters.class)
                    .getPushList(UserManager.getInstance().getUser().getDoctor_id(), page, 10)
                    .compose(new DefaultTransformer<PushMessageBean>())
                    .subscribe(new RxSubscriber<PushMessageBean>(mView) {
                        @Override
                        public void onNext(PushMessageBean bean) {
                            if (mView != null) {
                                mView.setPushList(bean);
                            }
                        }
                    });
        }

        public void getPushDetails(String id) {
            // id is sent as given, with no check here.
            ServiceFactory.createService(FactoryInters.class).getPushDetails(id)
                    .compose(new DefaultTransformer<PushDetailsBean>())
                    .subscribe(new RxSubscriber<PushDetailsBean>(mView) {
                        @Override
                        public void onNext(PushDetailsBean bean) {
                            if (mView != null) {
                                mView.setPushDetails(bean);
                            }
                        }
                    });
        }
    }
}
