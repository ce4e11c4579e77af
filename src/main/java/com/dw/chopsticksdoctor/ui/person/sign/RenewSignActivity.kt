/*
 * Builds and submits a renewal of an existing sign record, whose previous record, personal id and
 * current service packages arrive as intent extras. initData copies the old record into
 * renewSignBean and computes the new validity window, while initView starts the presenter's
 * default-doctor and protocol requests and shows the packages with their total. Presenter
 * callbacks fill signRoleList and the protocol lists, and onActivityResult merges team and package
 * choices from child screens. The sign button serializes packageList and signRoleList into
 * renewSignBean and sends it through the presenter.
 */
package com.dw.chopsticksdoctor.ui.person.sign

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.UserManager
import com.dw.chopsticksdoctor.adapter.SignSurePackageAdapter
import com.dw.chopsticksdoctor.bean.DoctorRoleEvent
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean.PackagesBean
import com.dw.chopsticksdoctor.bean.SignInfoListBean.SignInfoBean
import com.dw.chopsticksdoctor.bean.response.DefaultDoctor
import com.dw.chopsticksdoctor.bean.response.RenewSignBean
import com.dw.chopsticksdoctor.bean.response.Role
import com.dw.chopsticksdoctor.bean.response.SignProtocol
import com.dw.chopsticksdoctor.bean.response.SignRole
import com.dw.chopsticksdoctor.bean.response.TheDefaultDoctor
import com.dw.chopsticksdoctor.iview.PersonContract
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract
import com.dw.chopsticksdoctor.ui.WebActivity
import com.dw.chopsticksdoctor.ui.mine.team.SampleChoseRoleActivity
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ChosenServicePackagesActivity
import com.dw.chopsticksdoctor.ui.person.sign.servicePackage.ServicePackagesActivity
import com.dw.chopsticksdoctor.utils.CalculateUtils
import com.dw.chopsticksdoctor.widget.HSelector
import com.dw.chopsticksdoctor.widget.MyLinearLayoutManager
import com.google.gson.Gson
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.loper7.base.utils.DisplayUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.rxmvp.basemvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_renew_sign.*
import java.io.Serializable

/**
 * 续签页面
 */
class RenewSignActivity : BaseMvpActivity<PersonContract.RenewSignView, PersonPresenterContract.RenewSignPresenter>(), PersonContract.RenewSignView {

    private lateinit var signInfoBean: SignInfoBean
    private lateinit var personalId: String
    private var adapter: SignSurePackageAdapter? = null
    private var packageList: MutableList<PackagesBean> = ArrayList()
    /**
     * Request codes tell onActivityResult which child screen is returning; each child must reply
     * with result code 1024 to be handled.
     */
    private val REQUESTCODE_CHOOSE_TEAM = 1001//选择团队
    private val REQUESTCODE_SELECT_PACKAGES = 1002//选服务包
    private val REQUESTCODE_CHOSEN_PACKAGES = 1004//已选服务包

    /**
     * Index of the protocol last picked in the popup, passed back as the checked item when the
     * popup is built.
     */
    var checkPosition = 0
    /**
     * Built lazily on the first protocol tap; isPopupViewLateinit guards access so it is never
     * read before assignment.
     */
    lateinit var popupView: BasePopupView

    //续签必要信息
    val renewSignBean = RenewSignBean()
    /**
     * protocolList holds display names and reportIdList the matching report ids at the same index,
     * so a popup position maps straight to an id.
     */
    val protocolList = ArrayList<String>()
    val reportIdList = ArrayList<String>()

    override fun initData() {
        signInfoBean = intent.getSerializableExtra("signinfo") as SignInfoBean
        // The non-null assertion makes the screen throw at start if the personal_id extra is
        // absent.
        personalId = intent.getStringExtra("personal_id")!!
        packageList = intent.getSerializableExtra("packages") as MutableList<PackagesBean>

        renewSignBean.doctor_id = signInfoBean.doctor_id
        renewSignBean.team_id = signInfoBean.team_id
        renewSignBean.snigid = signInfoBean.signbid
        val user = UserManager.getInstance().user
        renewSignBean.org_bid = user.org_bid
        renewSignBean.org_id = signInfoBean.org_id
        renewSignBean.id_card = signInfoBean.cardno
        renewSignBean.id_card_type = signInfoBean.cardtype
        renewSignBean.siteid = signInfoBean.siteid
        //新协议从原协议结束时间后一秒开始生效
        val ms: Long = TimeUtils.string2Millis(signInfoBean.endtime) + 1000
        val s = TimeUtils.millis2String(ms)
        Log.i("timo", "ms=$s")
        renewSignBean.effective_time_agreement = s
        // Expiry is the new start plus 365 × 86,400,000 ms, that is 365 days after the new
        // agreement takes effect.
        renewSignBean.protocol_expiration_time = TimeUtils.getString(TimeUtils.string2Millis(signInfoBean.endtime) + 1000, 365L, 24 * 60 * 60 * 1000)
    }

    override fun initView() {
        // Both presenter requests are asynchronous; their results arrive later in
        // getTheDefaultDoctorSuccess and getSignProtocolSuccess.
        presenter.getTheDefaultDoctor(signInfoBean.cardno)
        presenter.protocolSelection()
        titleBar.setNameText("续签")
        tv_name.setRightString(signInfoBean.username)
        tv_idCard.setRightString(signInfoBean.cardno)
        tv_orgName.setRightString(UserManager.getInstance().user.org_name)
        tv_sign_team.setCenterString(signInfoBean.team_name + signInfoBean.doctor_name)

        adapter = SignSurePackageAdapter(context)
        // Every incoming package is marked chosen, and so is each of its items and contained
        // packs, so the renewal starts from the full previous selection.
        for (i in 0 until packageList.size) {
            val packageBean = packageList[i]
            packageBean.isChoose = true
            for (j in 0 until packageBean.items.size) {
                val packageProjectBean = packageBean.items[j]
                packageProjectBean.isChoose = packageBean.isChoose
                if (packageBean.isChoose) {
                    // Each chosen item's price comes from CalculateUtils.modifyOffer using its
                    // unit price, use limit and offer value, and its chosen count is set to the
                    // use limit.
                    packageProjectBean.price = CalculateUtils.modifyOffer(packageProjectBean.unit_price, packageProjectBean.item_limit_use, packageProjectBean.offer_value)
                    packageProjectBean.chose_count = packageProjectBean.item_limit_use
                }
            }
            for (j in 0 until packageBean.contains_service_packs.size) {
                val contains_service_package_bean = packageBean.contains_service_packs[j]
                contains_service_package_bean.isChoose = packageBean.isChoose
                // Contained packs may carry no item list, so null is skipped rather than iterated.
                if (contains_service_package_bean.items != null) {
                    for (contains_project_bean in contains_service_package_bean.items) {
                        contains_project_bean.isChoose = packageBean.isChoose
                        if (contains_project_bean.isChoose) {
                            contains_project_bean.price = CalculateUtils.modifyOffer(contains_project_bean.unit_price, contains_project_bean.item_limit_use, contains_project_bean.offer_value)
                            contains_project_bean.chose_count = contains_project_bean.item_limit_use
                        }
                    }
                }
            }
        }

        // The total is taken from package-level prices only, not from the item prices set above.
        setTotalPlace()
        adapter?.addAll(packageList)
        easyRecyclerView.setLayoutManager(MyLinearLayoutManager(context))
        easyRecyclerView.addItemDecoration(DividerDecoration(ContextCompat.getColor(context, R.color.colorBackGround), DisplayUtil.dip2px(context, 0.6f)))
        easyRecyclerView.setAdapter(adapter)
    }

    override fun initListener() {
        tv_selectPackage.setOnClickListener { selectPackages() }
        tv_sign_team.setOnSuperTextViewClickListener({
            val intent = Intent(context, SampleChoseRoleActivity::class.java)
            intent.putExtra("idcard", signInfoBean.cardno)
            backHelper.forward(intent, REQUESTCODE_CHOOSE_TEAM)
        })

        //选择协议
        tv_sign_protocol.setOnSuperTextViewClickListener({
            // With fewer than two protocols there is nothing to choose; the first one already set
            // by getSignProtocolSuccess stays in effect.
            if (protocolList.size < 2) {
                return@setOnSuperTextViewClickListener
            }
            if (isPopupViewLateinit()) {
                popupView.toggle()
            } else {
                // The selection callback writes the matching report id into renewSignBean and
                // keeps checkPosition so reopening shows the same choice.
                popupView = XPopup.Builder(context)
                        .asCenterList("请选择其中一项协议", protocolList.toTypedArray(), null
                                , checkPosition
                        ) { position, text ->
                            renewSignBean.report_id = reportIdList[position]
                            tv_sign_protocol.setCenterString(text)
                            checkPosition = position
                        }.show()
            }
        })

        tv_sign.setOnClickListener {
            // Submitting with an empty package list is rejected before any JSON is built.
            if (packageList.size == 0) {
                ToastUtils.showShort("请选择服务包")
                return@setOnClickListener
            }
            renewSignBean.service_pack_json = GsonUtils.toJson(packageList)
            // Submission needs at least one role, matched in getTheDefaultDoctorSuccess or picked
            // with a team. roleInfo is rebuilt here from signRoleList on every submit.
            if (signRoleList.isNotEmpty()) {
                renewSignBean.roleInfo = GsonUtils.toJson(signRoleList)
                presenter.renewSign(renewSignBean)
            } else {
                ToastUtils.showShort("请点击签约团队选择家庭医生")
            }
        }

        // Opens the chosen-packages screen with the whole list; its reply replaces packageList in
        // onActivityResult.
        adapter?.setOnItemClickListener {
            val intent = Intent(this@RenewSignActivity, ChosenServicePackagesActivity::class.java)
            intent.putExtra("packages", packageList as Serializable)
            backHelper.forward(intent, REQUESTCODE_CHOSEN_PACKAGES)
        }

        adapter?.setOnHandlerListener(object : SignSurePackageAdapter.OnHandlerListener {
            override fun onClickDetail(position: Int) {
                WebActivity.openWeb(activity, packageList[position].linkurl)
            }

            override fun onClickDelete(position: Int) {
                // The backing list and the adapter are both trimmed at the same position so the
                // click indexes used by onClickDetail stay aligned.
                packageList.removeAt(position)
                adapter?.remove(position)
                setTotalPlace()
            }
        })
    }

    private fun selectPackages() {
        val intent = Intent(activity, ServicePackagesActivity::class.java)
        intent.putExtra("empi", signInfoBean.empi)
        // These extras are the inputs the package picker receives; its reply is merged under
        // REQUESTCODE_SELECT_PACKAGES.
        intent.putExtra("is_srowd", 0)
        intent.putExtra("personal_id", personalId)
        backHelper.forward(intent, REQUESTCODE_SELECT_PACKAGES)
    }

    private fun setTotalPlace() {
        // Sums every package price through CalculateUtils.addPrice starting from 0.0, so an empty
        // list shows "0.0".
        var balance = 0.0
        for (i in 0 until packageList.size) {
            balance = CalculateUtils.addPrice(balance, packageList[i].price)
        }
        tv_total_price.text = ("$balance")
    }

    /**
     * Checking the property reference avoids the exception that reading an unassigned lateinit
     * property throws.
     */
    fun isPopupViewLateinit() = ::popupView.isInitialized

    override fun getContentViewId() = R.layout.activity_renew_sign

    override fun initPresenter() = PersonPresenterContract.RenewSignPresenter()

    /**
     * Roles sent with the renewal; filled from default doctors or replaced by the team picker, and
     * read by the sign button.
     */
    private val signRoleList = ArrayList<SignRole>()
    /**
     * For each role, every default doctor whose roles_id equals the role id is added with its
     * doctor_bid as rpId; with roles 1 and 2 and one doctor under role 2, one entry results. Null
     * data leaves the list empty, so signing then asks for a team.
     */
    override fun getTheDefaultDoctorSuccess(data: TheDefaultDoctor?) {
        data?.let {
            it.roles.forEach { role: Role ->
                it.default_doctor.forEach { doctor: DefaultDoctor ->
                    if (role.id == doctor.roles_id) {
                        val signRole = SignRole()
                        signRole.roleId = doctor.roles_id
                        signRole.rpId = doctor.doctor_bid
                        signRoleList.add(signRole)
                    }
                }
            }
        }
    }

    override fun renewSignSuccess() {
        // The dialog's click handler does nothing, so the screen stays open after a successful
        // renewal.
        HSelector.alert(context, "续签成功", "知道了", object : HSelector.TransparentDialogListener.onClick {
            override fun onClick() {
            }
        })
    }

    override fun getSignProtocolSuccess(data: MutableList<SignProtocol>?) {
        // The first protocol is preselected and its report id stored; with null or empty data the
        // field shows "无" and report_id is left unset.
        if (data != null && data.size != 0) {
            val report_id = data.get(0).report_id
            tv_sign_protocol.setCenterString(data.get(0).report_name)
            renewSignBean.report_id = report_id
            protocolList.clear()
            for (i in data.indices) {
                protocolList.add(data[i].report_name)
                reportIdList.add(data[i].report_id)
            }
        } else {
            tv_sign_protocol.setCenterString("无")
        }
    }

    /**
     * Part of the view contract; this screen takes no action on that result.
     */
    override fun getBeforeSignPackageSuccess(packagesBean: List<OrgAllPackageBean.PackagesBean>?) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 1024 with a non-null intent is handled; cancelled or other replies
        // leave all state unchanged.
        if (resultCode == 1024 && data != null) {
            if (requestCode == REQUESTCODE_CHOOSE_TEAM) {
                val event = data.getParcelableExtra<DoctorRoleEvent>("teamdata")
                tv_sign_team.setCenterString(event.teamName + event.doctorName)
                renewSignBean.doctor_id = event.doctorId
                renewSignBean.team_id = event.teamId
                // This roleInfo is only provisional, because the sign button rebuilds it from
                // signRoleList before submitting.
                renewSignBean.roleInfo = event.role_doctor
                // The chosen team's roles replace the default doctors', as sign rebuilds roleInfo
                // from signRoleList.
                signRoleList.clear()
                signRoleList.addAll(Gson().fromJson(event.role_doctor, Array<SignRole>::class.java))
            } else if (requestCode == REQUESTCODE_SELECT_PACKAGES) {
                // For each returned package not of type "3", existing packages with the same
                // package_id are dropped before all returned ones are appended; a list A, B plus
                // returned B', C becomes A, B', C.
                val returnedPackages = data.getSerializableExtra("packages") as MutableList<PackagesBean>
                for (returnedPackage in returnedPackages) {
                    if (returnedPackage.type == "3") continue//类型为3的服务包不参与去重
                    val iterator = packageList.iterator()
                    while (iterator.hasNext()) {
                        val packageBean = iterator.next()
                        if (packageBean.package_id == returnedPackage.package_id) {
                            iterator.remove()
                        }
                    }
                }
                packageList.addAll(returnedPackages)
                adapter?.clear()
                adapter?.addAll(packageList)
                // After a merge the list scrolls to position 1 and the total is recomputed from
                // the merged packages.
                easyRecyclerView.scrollToPosition(1)
                setTotalPlace()
            } else if (requestCode == REQUESTCODE_CHOSEN_PACKAGES) {
                adapter?.clear()
                // The chosen-packages screen returns the full edited list, so it replaces
                // packageList outright instead of being merged.
                packageList = data.getSerializableExtra("packages") as MutableList<PackagesBean>
                adapter?.addAll(packageList)
                easyRecyclerView.scrollToPosition(1)
                setTotalPlace()
            }
        }
    }
}
