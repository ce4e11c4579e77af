/*
 * Shows one resident's detail screen: avatar and basic info, label tags, signed service package,
 * family members with editable relations, and a list of access services, plus buttons for signing,
 * chat, health plan and health portrait. Data loads through a chain of presenter calls: initView
 * asks for the person, setData stores the resident and asks for the family, setFamilyMember
 * rebuilds the member lists and asks for access items, and setPersonAccess fills that list and
 * finally draws the header. personMainBean and empi are shared by every click handler, and
 * memberList must stay index-aligned with the family adapter's rows.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.AccessAdapter;
import com.dw.chopsticksdoctor.adapter.FamilyMemberAdapter;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.FamilyBean;
import com.dw.chopsticksdoctor.bean.MemberRelationshipBean;
import com.dw.chopsticksdoctor.bean.PersonAccessBean;
import com.dw.chopsticksdoctor.bean.PersonMainBean;
import com.dw.chopsticksdoctor.bean.ResidentAccessBean;
import com.dw.chopsticksdoctor.bean.request.PushItemBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.nim.session.SessionHelper;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.WebActivity;
import com.dw.chopsticksdoctor.ui.person.auth.AuthenticationByInputActivity;
import com.dw.chopsticksdoctor.utils.TypeCodeUtils;
import com.dw.chopsticksdoctor.widget.HSelector;
import com.dw.chopsticksdoctor.widget.MyLinearLayoutManager;
import com.fynn.fluidlayout.FluidLayout;
import com.jaeger.library.StatusBarUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;
import com.loper7.base.utils.DisplayUtil;
import com.loper7.base.utils.GsonUtils;
import com.loper7.base.utils.HUtil;
import com.loper7.base.utils.img.ImageLoadTool;
import com.loper7.base.widget.CircleImageView;
import com.loper7.base.widget.TitleBar;
import com.rxmvp.basemvp.BaseMvpActivity;
import com.weavey.loading.lib.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 居民主界面，相当于PersonMain
 */
public class PersonActivity extends BaseMvpActivity<PersonContract.PersonMainView, PersonPresenterContract.PersonMainPresenter> implements PersonContract.PersonMainView {
    /**
     * Each field below is injected by ButterKnife from its view id; ids that also appear in the
     * OnClick annotation are routed to onViewClicked.
     */
    @BindView(R.id.person_titleBar)
    TitleBar titleBar;
    @BindView(R.id.person_iv_userHead)
    CircleImageView personIvUserHead;
    @BindView(R.id.person_tv_userName)
    TextView tvUserName;
    @BindView(R.id.person_tv_userAge)
    TextView tvUserAge;
    @BindView(R.id.person_tv_userPhone)
    TextView tvUserPhone;
    @BindView(R.id.person_tv_userAddress)
    TextView tvUserAddress;

    @BindView(R.id.person_linear_user)
    LinearLayout personLinearUser;
    @BindView(R.id.person_fluidLayout_userTag)
    FluidLayout fluidLayoutUserTag;
    @BindView(R.id.person_tv_tagMore)
    TextView tvTagMore;
    @BindView(R.id.person_iv_userMore)
    ImageView ivUserMore;
    @BindView(R.id.person_linear_signInfo)
    LinearLayout linearSignInfo;
    @BindView(R.id.person_tv_packageName)
    TextView tvPackageName;
    @BindView(R.id.person_tv_packageTime)
    TextView tvPackageTime;
    @BindView(R.id.person_iv_signInfoMore)
    ImageView ivSignInfoMore;
    @BindView(R.id.person_tv_signInfoMore)
    TextView tvSignInfoMore;
    @BindView(R.id.person_linear_familyMemberContent)
    LinearLayout linearFamilyMemberContent;
    @BindView(R.id.person_linear_familyMember)
    LinearLayout linearFamilyMember;
    @BindView(R.id.person_iv_familyMember)
    ImageView ivFamilyMember;
    @BindView(R.id.person_recycler_familyMember)
    EasyRecyclerView recyclerFamilyMember;
    @BindView(R.id.person_btn_modifyMemberRelation)
    TextView btnModifyMemberRelation;
    @BindView(R.id.person_iv_addMember)
    ImageView ivAddMember;
    @BindView(R.id.person_linear_accesssTitle)
    LinearLayout linearAccesssTitle;
    @BindView(R.id.person_tv_accesssTitle)
    TextView tvAccesssTitle;
    @BindView(R.id.person_iv_accesssTitle)
    ImageView ivAccesssTitle;
    @BindView(R.id.person_recycler_access)
    EasyRecyclerView recyclerAccess;
    /**
     * Its status is set by showLoading, hideLoading, noNetWork and the empty case of setData; its
     * reload button re-requests the current empi.
     */
    @BindView(R.id.person_loadingLayout)
    LoadingLayout loadingLayout;
    /**
     * Sign button: initView hides it unless the screen came from the sign flow and the user may
     * sign, and setData also hides it for an already signed resident.
     */
    @BindView(R.id.person_member)
    TextView personMember;
    @BindView(R.id.person_chat)
    TextView personChat;
    @BindView(R.id.person_linear_signInfo_content)
    LinearLayout linearSignInfoContent;
    @BindView(R.id.person_linear_signInfoTitle)
    LinearLayout linearSignInfoTitle;
    @BindView(R.id.tv_health_message)
    TextView tvHealthMessage;
    @BindView(R.id.tv_health_plan)
    TextView tvHealthPlan;
    @BindView(R.id.tv_health_view)
    TextView tvHealthView;
    /**
     * Made visible only in setPersonAccess, so the bottom buttons appear once the whole load chain
     * has finished.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout linearBtn;

    /**
     * Access service items; a tap opens the item's link or shows an alert when it has none.
     */
    AccessAdapter accessAdapter;
    FamilyMemberAdapter familyMemberAdapter;
    /**
     * One entry per family member, in the same order as familyMemberAdapter's items; it holds the
     * member empi and relation code that modifyRelationship sends, so any change to one list by
     * position must be made to the other.
     */
    private List<MemberRelationshipBean> memberList;
    /**
     * Null until setData gets a non-null resident; the title menu handler returns early while it
     * is null.
     */
    private PersonMainBean personMainBean;// focus of all data
    /**
     * Set when the relation picker opens and cleared after a successful save; the save button
     * refuses to submit while it is false.
     */
    private boolean isHaveModified;// if have modified relationship


    /**
     * Starts as the intent extra and is replaced in setData by the loaded resident's empi, so
     * after switching to a family member, reloads, sub-pages and health links all use that member.
     */
    private String empi;
    private boolean isIntention;//是否从签约流程进入查看居民信息
    private String orgid;//登录人机构id
    /**
     * When empty, the sign button goes straight to authentication without any organization check.
     */
    private String userOrgId;//居民机构id
    private String siteid;//居民站点id，用于健康计划和健康画像
    /**
     * Whether the health plan and health portrait entries are shown; toggled by the health message
     * row.
     */
    private boolean isOpen;
    /**
     * Cached from the resident in fillCurrentUIPersonInfo; tapping the avatar opens it only when
     * it is non-empty.
     */
    private String record_url;
    @Override
    protected void setStatusBar(int color) {
            // Ignores the color argument and always tints the status bar with colorAccent, passing
            // 0 as the alpha argument.
            StatusBarUtil.setColor(PersonActivity.this, ContextCompat.getColor(PersonActivity.this,R.color.colorAccent),0);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_person;
    }

    @Override
    protected void initData() {
        // options is created here because FillRelationshipOptions clears and refills this same
        // list for every relation picker.
        isHaveModified = false;
        memberList = new ArrayList<>();
        options = new ArrayList<>();
        // The intent's "orgid" extra is the resident's organization and goes into userOrgId, while
        // the field orgid comes from the logged-in user; the sign button compares the two.
        isIntention = getIntent().getBooleanExtra("isIntention", false);
        empi = getIntent().getStringExtra("empi");
        userOrgId = getIntent().getStringExtra("orgid");
        orgid = UserManager.getInstance().getUser().getOrg_id();
    }

    @Override
    protected void initView() {
        // The sign button stays visible only when both conditions hold: the screen was opened from
        // the sign flow and the user has sign permission.
        if (isIntention) {// check if need show sign button
            if (!UserManager.getInstance().getFunction().isCanSign()) {
                personMember.setVisibility(View.GONE);
            }
        } else {
            personMember.setVisibility(View.GONE);
        }

        // Each list gets its own layout manager because a RecyclerView layout manager can be
        // attached to only one view at a time.
        MyLinearLayoutManager manager = new MyLinearLayoutManager(context);
        MyLinearLayoutManager familyManager = new MyLinearLayoutManager(context);
        recyclerFamilyMember.setLayoutManager(familyManager);
        // Both lists use a 0.6dp divider in the background color.
        recyclerFamilyMember.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));
        recyclerFamilyMember.setAdapter(familyMemberAdapter = new FamilyMemberAdapter(context));

        recyclerAccess.setLayoutManager(manager);
        recyclerAccess.addItemDecoration(new DividerDecoration(getResources().getColor(R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)));
        recyclerAccess.setAdapter(accessAdapter = new AccessAdapter(context));

        // Starts the load chain; the adapters above must exist first because the chain's callbacks
        // clear and fill them.
        presenter.getPerson(empi);
    }

    @Override
    protected void initListener() {
        // Retries with the current empi, which after a member switch is that member's.
        loadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.getPerson(empi);
            }
        });
        titleBar.setOnMenuListener(new TitleBar.OnMenuListener() {
            @Override
            public void onMenuClick() {
                // Nothing to push before a resident has loaded.
                if (personMainBean == null) {
                    return;
                }
                // The shared list is cleared first so the JSON "persons" extra always carries just
                // this one resident.
                pushItemBeanList.clear();
                PushItemBean item = new PushItemBean();
                item.setImg(personMainBean.getAvatar());
                item.setEmpi(personMainBean.getEmpi());
                item.setName(personMainBean.getName());
                pushItemBeanList.add(item);
                Intent intent = new Intent(activity, AddPushActivity.class);
                intent.putExtra("persons", GsonUtils.toJson(pushItemBeanList));
                backHelper.forward(intent);
            }
        });

        accessAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items with a link open in the web screen; items without one only show an alert
                // saying the service must be done in the offline system.
                if (!TextUtils.isEmpty(accessAdapter.getItem(position).getLinkurl())) {
                    WebActivity.openWeb(activity,accessAdapter.getItem(position).getLinkurl());
                } else {
                    HSelector.alert(context, "该服务请到线下系统执行");
                }
            }
        });

        familyMemberAdapter.setOnHandlerListener(new FamilyMemberAdapter.OnHandlerListener() {
            @Override
            public void onModifyRelationship(final int position) {
                // Set as soon as the picker opens, before any choice, so the save button accepts a
                // submit even when the picker is closed without a pick.
                isHaveModified = true;// have modified
                // Options depend on the member's sex, so they are rebuilt for each member before
                // the picker is shown.
                FillRelationshipOptions(familyMemberAdapter.getItem(position).getMember_sex());
                HSelector.chooseSingleText(context, "请选择与户主的关系", options, new HSelector.TransparentDialogListener.onChooseSingleText() {
                    @Override
                    public void onChooseSingeText(String text) {
                        // Updates the row text, then the memberList entry at the same position
                        // gets the code that TypeCodeUtils maps from the chosen text; that code is
                        // what gets saved.
                        familyMemberAdapter.getItem(position).setMember_relation(text);
                        familyMemberAdapter.notifyDataSetChanged();
                        // also modify member corresponding data
                        memberList.get(position).setSocialRelations(TypeCodeUtils.getRelationshipCode(text));
                    }
                });
            }

            @Override
            public void onChangeMember(int position) {//切换到该家庭成员
                // isFirst makes showLoading use the full-page loading state while the chosen
                // member loads; setData then switches empi to that member.
                isFirst = true;
                presenter.getPerson(familyMemberAdapter.getItem(position).getMember_empi());
            }

            @Override
            public void onDeleteMember(final int position) {
                HSelector.choose(context, "确认删除家庭成员", new HSelector.TransparentDialogListener.onClick() {
                    @Override
                    public void onClick() {
                        // The position is passed through so deleteFamilyMemberSuccess can remove
                        // the same row from both the adapter and memberList.
                        presenter.independentNewFamily(familyMemberAdapter.getItem(position).getMember_empi(), position);
                    }
                });
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child screen that finishes with result code 1024 triggers a full-page reload of the
        // current resident; other result codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        // on success result, reload the resident
        if (1024 == resultCode) {
            isFirst = true;
            presenter.getPerson(empi);
        }
    }

    @Override
    public PersonPresenterContract.PersonMainPresenter initPresenter() {
        return new PersonPresenterContract.PersonMainPresenter();
    }

    @Override
    public void setPersonAccess(ResidentAccessBean residentAccessBean) {
        // Last step of the load chain: isFirst is cleared so later loads use the base class's
        // loading indicator, and the menu and bottom buttons are shown.
        isFirst = false;
        titleBar.setMenuVisible(View.VISIBLE);
        linearBtn.setVisibility(View.VISIBLE);
        accessAdapter.clear();
        // A missing bean or item list hides the section title; the cast makes the call use the
        // array overload of addAll.
        if (residentAccessBean == null || residentAccessBean.getItems() == null) {
            linearAccesssTitle.setVisibility(View.GONE);
            accessAdapter.addAll((PersonAccessBean.ItemsBean[]) null);
        } else {
            linearAccesssTitle.setVisibility(View.VISIBLE);
            accessAdapter.addAll(residentAccessBean.getItems());
        }

        // The header is drawn here, at the end of the chain, from the bean stored in setData, so
        // it matches the lists just filled.
        fillCurrentUIPersonInfo(personMainBean);
    }

    @Override
    public void setFamilyMember(FamilyBean familyBean) {
        // Adapter and memberList are rebuilt together from the same source list; for three members
        // both hold three entries in the same order.
        familyMemberAdapter.clear();
        memberList = new ArrayList<>();
        if (familyBean != null && familyBean.getMember_family() != null) {
            for (FamilyBean.MemberFamilyBean bean : familyBean.getMember_family()) {
                // Keeps only the member empi and relation id, the fields that modifyRelationship
                // sends as JSON.
                MemberRelationshipBean relationshipBean = new MemberRelationshipBean(bean.getMember_empi(), bean.getMember_relation_id());
                memberList.add(relationshipBean);
            }
            familyMemberAdapter.addAll(familyBean.getMember_family());
        }
        //再获取微接口流程数据。获取完家庭成员后
        presenter.getPersonAccess(empi,orgid);
    }

    @Override
    public void modifyRelationshipSuccess() {
        // reset modified flag
        isHaveModified = false;
        // Clears the flag so a further save again needs a new edit first.
        showMessage("修改成功");
    }

    @Override
    public void deleteFamilyMemberSuccess(int position) {
        // Same index removed from both lists to keep them aligned.
        familyMemberAdapter.remove(position);
        memberList.remove(position);// remove corresponding data
        showMessage("删除成功");
    }

    /**
     * Step one of the load chain: this sets the resident, then myFamilyMember leads to
     * setFamilyMember, which calls getPersonAccess, which leads to setPersonAccess, which finally
     * fills the header. If this step is left out, the screen keeps its loading state and
     * never shows resident data.
     */
    @Override
    public void setData(PersonMainBean data) {
        if (data==null) {//居民信息为null时显示空状态
            loadingLayout.setStatus(LoadingLayout.Empty);
            return;
        }
        // From here on empi is the loaded resident's, which matters when the request was for a
        // family member.
        empi = data.getEmpi();
        personMainBean = data;
        // A resident whose sign status is "1" gets no sign button.
        if (personMainBean.getIs_sign().equals("1")){
            personMember.setVisibility(View.GONE);
        }
        // Next link of the chain; its result arrives in setFamilyMember.
        presenter.myFamilyMember(empi);
    }

    @OnClick({R.id.person_linear_user, R.id.person_linear_signInfo_content, R.id.person_linear_signInfoTitle, R.id.person_iv_userHead, R.id.person_iv_addMember, R.id.person_linear_familyMember, R.id.person_btn_modifyMemberRelation, R.id.person_linear_accesssTitle, R.id.person_member, R.id.person_chat, R.id.tv_health_message, R.id.tv_health_plan, R.id.tv_health_view})
    public void onViewClicked(View view) {
        // Rows that start child screens with request code 0 can return result 1024, which
        // onActivityResult turns into a reload.
        switch (view.getId()) {
            case R.id.person_linear_user:
                Intent intent = new Intent(context, PersonInfoActivity.class);
                intent.putExtra("empi", empi);
                backHelper.forward(intent,0);
                break;
            case R.id.person_linear_signInfo_content:
                Intent intent1 = new Intent(context, SignInfoActivity.class);
                intent1.putExtra("empi",empi);
                // Along with the ids, the whole resident bean goes to the sign info screen as an
                // intent extra.
                intent1.putExtra("personal_id",personMainBean.getPersonal_id());
                intent1.putExtra("siteid",personMainBean.getSite());
                intent1.putExtra("person", personMainBean);
                backHelper.forward(intent1);
                break;
            case R.id.person_linear_signInfoTitle:
                // Collapsible sections share one pattern: toggle the content's visibility and swap
                // the arrow to right when collapsed or down when expanded.
                if (linearSignInfoContent.getVisibility() == View.VISIBLE) {
                    linearSignInfoContent.setVisibility(View.GONE);
                    ivSignInfoMore.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_right));
                } else {
                    linearSignInfoContent.setVisibility(View.VISIBLE);
                    ivSignInfoMore.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_jiantou_down));
                }
                break;
            case R.id.person_iv_userHead:
                if (!TextUtils.isEmpty(record_url)){
                    WebActivity.openWeb(activity,record_url);
                }
                break;
            case R.id.person_iv_addMember:// if empi or family null, not add member
                // Both the resident's empi and the family id are needed to add someone to that
                // family.
                if (TextUtils.isEmpty(empi) || TextUtils.isEmpty(personMainBean.getFamily_id())) {
                    return;
                }
                Intent i = new Intent(activity, AddFamilyMemberActivity.class);
                i.putExtra("empi", empi);
                i.putExtra("family_id", personMainBean.getFamily_id());
                backHelper.forward(i,0);
                break;
            case R.id.person_linear_familyMember:
                if (linearFamilyMemberContent.getVisibility() == View.VISIBLE) {
                    linearFamilyMemberContent.setVisibility(View.GONE);
                    ivFamilyMember.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_right));
                } else {
                    linearFamilyMemberContent.setVisibility(View.VISIBLE);
                    ivFamilyMember.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_jiantou_down));
                }
                break;
            case R.id.person_btn_modifyMemberRelation:
                // Without a relation edit nothing is sent and the user is prompted to pick a
                // member.
                if (!isHaveModified) {
                    showMessage("请选择您的家庭成员");
                    return;
                }
                // Counts entries with code "0", which the messages treat as self or householder;
                // exactly one is required. For codes "0","1","0" the count is 2 and the save is
                // refused; for "1","2" it is 0 and the user is asked to pick one.
                int count = 0;
                for (MemberRelationshipBean req : memberList) {
                    if (TextUtils.equals("0", req.getSocialRelations())) {
                        count++;
                    }
                }
                if (count > 1) {
                    showMessage("本人或户主只能有一个");
                    return;
                } else if (count < 1) {
                    showMessage("请指定本人或户主");
                    return;
                }
                // The whole member list is sent as JSON with the family id, not just the edited
                // rows.
                presenter.modifyRelationship(GsonUtils.toJson(memberList), personMainBean.getFamily_id());
                break;
            case R.id.person_linear_accesssTitle:
                if (recyclerAccess.getVisibility() == View.VISIBLE) {
                    recyclerAccess.setVisibility(View.GONE);
                    ivAccesssTitle.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_right));
                } else {
                    recyclerAccess.setVisibility(View.VISIBLE);
                    ivAccesssTitle.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_jiantou_down));
                }
                break;
            case R.id.person_member://签约
                if (TextUtils.isEmpty(userOrgId)) {// no resident org id
                    Intent intentMember = new Intent(activity, AuthenticationByInputActivity.class);
                    intentMember.putExtra("idcard", personMainBean.getId_card());
                    intentMember.putExtra("id_card_type",personMainBean.getId_card_type());
                    backHelper.forward(intentMember);
                } else {// 如果是跨机构，判断是否有权限
                    // With cross-organization sign permission any resident may go on to sign;
                    // without it only residents of the user's own organization may.
                    if ( UserManager.getInstance().getFunction().isCanSignCrossOrg()){
                        judge();
                    }else {
                        if (TextUtils.equals(userOrgId,orgid)){//本机构
                            judge();
                        } else {
                            HSelector.alert(context, "当前医生站点不支持跨机构签约","好的", new HSelector.TransparentDialogListener.onClick() {
                                @Override
                                public void onClick() {

                                }
                            },false);
                        }
                    }
                }
                break;

            case R.id.person_chat:
                // Chat needs the resident's IM account; when it is empty an alert says the
                // resident has not logged into the resident app yet.
                if (TextUtils.isEmpty(personMainBean.getIm_account())) {
                    HSelector.alert(context, "该居民暂未登录过" + getString(R.string.resident_app_name));
                    return;
                }
                // The account is lowercased before the peer-to-peer session is opened.
                SessionHelper.startP2PSession(activity, personMainBean.getIm_account().toLowerCase());
                break;
            case R.id.tv_health_message:
                // isOpen records which state is shown; the left icon stays the same while the
                // right arrow switches between right and up.
                if (isOpen) {
                    tvHealthPlan.setVisibility(View.GONE);
                    tvHealthView.setVisibility(View.GONE);
                    Drawable arrow = getResources().getDrawable(R.mipmap.ic_right);
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_shu);
                    tvHealthMessage.setCompoundDrawablesWithIntrinsicBounds(drawable, null, arrow, null);
                    isOpen = false;
                } else {
                    tvHealthPlan.setVisibility(View.VISIBLE);
                    tvHealthView.setVisibility(View.VISIBLE);
                    Drawable arrow = getResources().getDrawable(R.mipmap.ic_jiantou_top);
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_shu);
                    tvHealthMessage.setCompoundDrawablesWithIntrinsicBounds(drawable, null, arrow, null);
                    isOpen = true;
                }
                break;
            case R.id.tv_health_plan://健康计划
                // The URL is built by plain concatenation; with empi E1 and siteid S2 it is the
                // task base plus "?empi=E1&siteid=S2". siteid is only set once
                // fillCurrentUIPersonInfo has run.
                WebActivity.openWeb(activity, FactoryInters.taskItems + "?empi=" + empi + "&siteid=" + siteid);
                break;
            case R.id.tv_health_view://健康画像
                // Same query as the health plan plus apptype=2.
                WebActivity.openWeb(activity, FactoryInters.healthViewer + "?empi=" + empi + "&siteid=" + siteid + "&apptype=2");
                break;
        }
    }

    /**
     * Reused by every relation picker; FillRelationshipOptions refills it for the member being
     * edited.
     */
    private ArrayList<String> options;


    /**
     * 创建标签视图
     */
    private TextView createTag(PersonMainBean.LabelBean data) {
        // A null label yields no view.
        if (data == null) {
            return null;
        }
        TextView child = new TextView(context);
        child.setText(data.getLabel_name());
        child.setTag(data);
        // A tag is an outlined accent chip in 11sp text, one line wide at most 120dp with an
        // ellipsis at the end, padded 10dp across and 3dp down.
        child.setBackgroundResource(R.drawable.shape_btn_accent_hollow);
        child.setTextSize(11.0f);
        child.setMaxLines(1);
        child.setEllipsize(TextUtils.TruncateAt.END);
        child.setMaxWidth(DisplayUtil.dip2px(context, 120));
        child.setPadding(DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 3));
        child.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        return child;
    }

    /**
     * Draws the header and sign package section for data, and caches siteid and record_url for the
     * click handlers; it runs from setPersonAccess once per load chain.
     */
    private void fillCurrentUIPersonInfo(PersonMainBean data) {
        // cache for siteid and record_url
        siteid = data.getSite();
        record_url = data.getRecord_url();
        // UI Display patient info
        if (!TextUtils.isEmpty(data.getAvatar())) {
            ImageLoadTool.picassoLoad(context, personIvUserHead, data.getAvatar(), R.mipmap.ic_default_head);
        } else {
            personIvUserHead.setImageResource(R.mipmap.ic_default_head);
        }

        tvUserName.setText(data.getName());
        // The age view is hidden when age or gender is empty, though its text is still set.
        if (TextUtils.isEmpty(data.getAge()) || TextUtils.isEmpty(data.getGender())) {
            tvUserAge.setVisibility(View.GONE);
        } else {
            tvUserAge.setVisibility(View.VISIBLE);
        }
        tvUserAge.setText(data.getAge());
        // Gender "1" gets the boy icon, "2" the girl icon, and any other value falls back to the
        // boy icon.
        if (TextUtils.equals("1", data.getGender())) {// boy
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_boy_smail, 0, 10);
        } else if (TextUtils.equals("2", data.getGender())) {// girl
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_girl_smail, 0, 10);
        } else {// default boy
            HUtil.setTextViewDrawable(context, tvUserAge, R.mipmap.ic_boy_smail, 0, 10);
        }
        tvUserPhone.setText(data.getPhone());
        // Empty address shows a "no address" placeholder.
        tvUserAddress.setText(TextUtils.isEmpty(data.getAddress()) ? "暂无地址信息" : data.getAddress());

        // One params object is shared by all tags, giving each a 10dp right and bottom margin.
        FluidLayout.LayoutParams params = new FluidLayout.LayoutParams(FluidLayout.LayoutParams.WRAP_CONTENT, FluidLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 0), DisplayUtil.dip2px(context, 10), DisplayUtil.dip2px(context, 10));

        // Old tags are removed so a reload or member switch does not stack tags.
        fluidLayoutUserTag.removeAllViews();
        // create user tags
        if (data.getLabel() != null && data.getLabel().size() > 0) {
            // After the loop the "more" hint shows only when there are more than four tags: six
            // labels show it, four do not.
            fluidLayoutUserTag.setVisibility(View.VISIBLE);
            for (final PersonMainBean.LabelBean label : data.getLabel()) {
                TextView child = createTag(label);
                fluidLayoutUserTag.addView(child, params);
            }
        } else {
            fluidLayoutUserTag.setVisibility(View.GONE);
        }
        // calculate the number of tags if show more tip
        tvTagMore.setVisibility(fluidLayoutUserTag.getChildCount() > 4 ? View.VISIBLE : View.GONE);

        //显示签约信息相关

        if (data.getService_pack() != null && data.getService_pack().size() > 0) {
            // Only the first package is named; with two packs named A and B the text is "A 等",
            // with one it is just "A".
            linearSignInfo.setVisibility(View.VISIBLE);
            // 签约包名称
            tvPackageName.setText(data.getService_pack().size() > 1 ? data.getService_pack().get(0).getService_pack_name() + " 等" : data.getService_pack().get(0).getService_pack_name());
            // 签约包日期
            if (!TextUtils.isEmpty(data.getService_pack().get(0).getAgre_effe_time()) && !TextUtils.isEmpty(data.getService_pack().get(0).getQgre_expi_time())) {
                // Each date keeps only the text before its first space, or all of it when there is
                // no space, and the two are joined as "start至end"; both must be non-empty,
                // otherwise a "no sign period" placeholder is shown.
                String start = data.getService_pack().get(0).getAgre_effe_time();
                int startSpace = start.indexOf(" ");
                if (startSpace != -1){
                    start = start.substring(0,startSpace);
                }
                String end = data.getService_pack().get(0).getQgre_expi_time();
                int endSpace = end.indexOf(" ");
                if (endSpace != -1){
                    end = end.substring(0,endSpace);
                }
                tvPackageTime.setText(String.format("%s至%s", start, end));
            } else {
                tvPackageTime.setText("暂无签约周期信息");
            }
        } else {
            linearSignInfo.setVisibility(View.GONE);
        }

    }

    /**
     * "本人或户主" always comes first; sex "1" adds 子 and 女婿, sex "2" adds 女 and 儿媳, any other value
     * adds neither; six shared options follow. Sex "1" thus gives nine options and an unknown sex
     * gives seven.
     */
    private void FillRelationshipOptions(String sex) {
        options.clear();
        options.add("本人或户主");
        if (TextUtils.equals("1", sex)) {
            options.add("子");
            options.add("女婿");
        }
        if (TextUtils.equals("2", sex)) {
            options.add("女");
            options.add("儿媳");
        }
        options.add("配偶");
        options.add("孙子、孙女或外孙子、外孙女");
        options.add("父母");
        options.add("祖父母或外祖父母");
        options.add("兄、弟、姐、妹");
        options.add("其他");
    }


    @Override
    public void showLoading() {
        // The first load or a member switch uses the full-page loading state; other requests use
        // the base class indicator.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.Loading);
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Marks the page as loaded, then lets the base class hide its own indicator.
        loadingLayout.setStatus(LoadingLayout.Success);
        super.hideLoading();
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // The base class runs first; only the first load or a member switch also shows the page's
        // no-network state with its reload button.
        if (isFirst) {
            loadingLayout.setStatus(LoadingLayout.No_Network);
        }
    }

    /**
     * Reused by the title menu, which clears it before each push.
     */
    private List<PushItemBean> pushItemBeanList = new ArrayList<>();

    /**
     * After confirming that the resident's data is incomplete, opens authentication with the id
     * card and its type, but without the name that judge also sends.
     */
    public  void showDialog(){
        HSelector.choose(context, "此居民信息不完整，需要完善", new HSelector.TransparentDialogListener.onClick() {
            @Override
            public void onClick() {
                Intent intentMember = new Intent(activity, AuthenticationByInputActivity.class);
                intentMember.putExtra("idcard", personMainBean.getId_card());
                intentMember.putExtra("id_card_type",personMainBean.getId_card_type());
                backHelper.forward(intentMember);
            }
        });
    }

    /**
     * Opens authentication with the resident's id card, card type and name; the sign button
     * reaches it once the organization check passes.
     */
    public void judge(){
        Intent intentMember = new Intent(activity, AuthenticationByInputActivity.class);
        intentMember.putExtra("idcard", personMainBean.getId_card());
        intentMember.putExtra("id_card_type", personMainBean.getId_card_type());
        intentMember.putExtra("name", personMainBean.getName());
        backHelper.forward(intentMember);
    }
}
