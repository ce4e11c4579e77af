/*
 * Hosts a two-tab withdrawal screen for the account passed in by the caller. initData must run
 * before initView, because both tab fragments are built from the AccountInformation read there. A
 * ViewPager holds the fragments and a TabLayout is linked to it, with an added listener that also
 * moves the pager when a tab is chosen. The title-bar menu opens WithDrawListActivity.
 */
package com.dw.chopsticksdoctor.ui.mine.account

import android.content.Intent
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment

import com.dw.chopsticksdoctor.R
import com.dw.chopsticksdoctor.bean.response.AccountInformation
import com.dw.chopsticksdoctor.bean.response.SiteFamilySystem
import com.dw.chopsticksdoctor.iview.AccountContract
import com.dw.chopsticksdoctor.presenter.AccountPresenterContract
import com.dw.chopsticksdoctor.widget.ChosePayTypePopup
import com.loper7.base.adapter.ViewPagerAdapter
import com.rxmvp.basemvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_withdrawal.*

class WithDrawActivity : BaseMvpActivity<AccountContract.WithDrawView, AccountPresenterContract.WithDrawPresenter>()
    , AccountContract.WithDrawView,ChosePayTypePopup.OnTypeChoseListener {

    // Comes only from the "information" intent extra; it is shared by both exchange fragments and
    // is not refreshed on this screen.
    private lateinit var accountInformation: AccountInformation
    private lateinit var pagerAdapter: ViewPagerAdapter

    override fun initPresenter(): AccountPresenterContract.WithDrawPresenter {
        return AccountPresenterContract.WithDrawPresenter()
    }

    override fun initData() {
        // The hard cast throws if the extra is missing or holds another type, so every caller must
        // put an AccountInformation under this key.
        accountInformation = intent.getSerializableExtra("information") as AccountInformation
    }

    override fun initView() {
        val list = listOf<Fragment>(KuaiZiBiExchangeFragment.newInstance(accountInformation)
            ,JiFenExchangeFragment.newInstance(accountInformation))
        // Titles pair with fragments by index: the first goes with KuaiZiBiExchangeFragment and
        // the second with JiFenExchangeFragment.
        val titles = listOf<String>("筷子币","积分")
        pagerAdapter = ViewPagerAdapter(context,this.supportFragmentManager).also {
            it.setmFragments(list,titles)
        }
        viewPager.adapter = pagerAdapter
        // Sizes the indicator to the tab's content rather than the whole tab width.
        tabLayout.isTabIndicatorFullWidth = false
        // Tabs take their labels from the adapter's titles, so the order of both lists sets the
        // tab order.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.currentItem = 0
    }

    override fun initListener() {
        title_bar.setOnMenuListener {
            Intent(this,WithDrawListActivity::class.java).let {
                // Navigates through backHelper instead of startActivity directly.
                backHelper.forward(it)
            }

        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Sets the pager to the tab's index, which works because tabs and pages share the
                // same order.
                viewPager.currentItem = tab.position
            }

        } )

    }


    override fun getContentViewId(): Int {
        return R.layout.activity_withdrawal
    }


    override fun getSiteFamilySystemSuccess(data: List<SiteFamilySystem>?) {

    }

    override fun getSiteFamilySystemFailed() {

    }

    override fun withDrawSuccess() {

    }

    override fun withDrawFailed() {

    }

    override fun onTypeChose(position: Int) {

    }

}
