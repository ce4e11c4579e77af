package com.dw.chopsticksdoctor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.account.WithDrawListAdapter;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign.ServicePackageAdapter;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed.SignedServicePackageSubAdapter;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.dw.chopsticksdoctor.bean.response.WithDrawItem;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One adapter of each family binding a bean into its item views: RecyclerArrayAdapter, BRVAH
 * BaseQuickAdapter and ListView BaseAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void tickingAPackageChoosesItWithAllItsProjects() {
        OrgAllPackageBean.PackagesBean pack = gson.fromJson("{\"package_name\":\"高血压专项包\",\"price\":120.5,"
                + "\"items\":[{\"item_name\":\"慢病随访\",\"item_limit_use\":4}]}", OrgAllPackageBean.PackagesBean.class);
        ServicePackageAdapter adapter = new ServicePackageAdapter(context, false);
        final int[] priceChanges = {0};
        adapter.setOnHandlerListener(() -> priceChanges[0]++);
        adapter.addAll(Collections.singletonList(pack));
        RecyclerView list = show(adapter);

        View row = list.getChildAt(0);
        assertEquals("高血压专项包", text(row, R.id.item_servicePackage_tv_name));
        assertEquals("￥120.5", text(row, R.id.item_servicePackage_tv_price));
        assertTrue(adapter.getChooseData().isEmpty());

        row.findViewById(R.id.item_servicePackage_iv_choose).performClick();
        assertEquals(1, priceChanges[0]);
        assertEquals(Collections.singletonList(pack), adapter.getChooseData());
        PackageProjetBean project = pack.getItems().get(0);
        assertTrue(project.isChoose());
        assertEquals(4, project.getChose_count());

        row.findViewById(R.id.item_servicePackage_iv_choose).performClick();
        assertFalse(project.isChoose());
        assertTrue(adapter.getChooseData().isEmpty());
    }

    @Test
    public void withdrawalRowShowsAmountAndState() {
        WithDrawItem item = gson.fromJson("{\"transaction_name\":\"筷子币提现\",\"transaction_volume\":\"100.00\","
                + "\"registr_time\":\"2024-05-01 15:00\",\"state\":2}", WithDrawItem.class);
        WithDrawListAdapter adapter = new WithDrawListAdapter(new ArrayList<WithDrawItem>());
        adapter.setNewData(new ArrayList<>(Collections.singletonList(item)));
        View row = show(adapter).getChildAt(0);

        assertEquals("筷子币提现", text(row, R.id.tv_name));
        assertEquals("2024-05-01 15:00", text(row, R.id.tv_time));
        assertEquals("￥100.00", text(row, R.id.tv_money));
        assertEquals("已完成", text(row, R.id.tv_state));
    }

    @Test
    public void projectRowShowsUsesLeftAndTogglesWhenClickable() {
        PackageProjetBean project = gson.fromJson("{\"item_name\":\"健康咨询\",\"item_limit_use\":10,\"item_use_count\":3}",
                PackageProjetBean.class);
        SignedServicePackageSubAdapter adapter = new SignedServicePackageSubAdapter(context, true);
        adapter.addAll(Collections.singletonList(project));
        View row = adapter.getView(0, null, new FrameLayout(context));

        assertEquals("健康咨询", text(row, R.id.item_servicePackageSub_name));
        assertEquals("可使用次数：7次", text(row, R.id.item_servicePackageSub_price));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.item_servicePackageSub_select).getVisibility());

        row.findViewById(R.id.item_servicePackageSub_parent).performClick();
        assertTrue(project.isChoose());
        row = adapter.getView(0, row, new FrameLayout(context));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_servicePackageSub_select).getVisibility());
    }
}
