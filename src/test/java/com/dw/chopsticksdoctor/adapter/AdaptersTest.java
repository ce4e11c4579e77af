/*
 * Each test parses a bean from a JSON string with Gson, feeds it to an adapter, then reads the
 * bound text, visibility or bitmap by view id. Recycler adapters go through show, which puts the
 * list in a window and lays it out at 1080 by 1920 so its rows exist as children. Holders are also
 * made directly with OnCreateViewHolder and bound twice to check reuse. Taps go through tap. Apart
 * from the context and one Gson, the tests share nothing.
 */
package com.dw.chopsticksdoctor.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.account.WithDrawListAdapter;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.nosign.ServicePackageAdapter;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed.SignedServicePackageSubAdapter;
import com.dw.chopsticksdoctor.adapter.sign.servicepackage.signed.SignedServicePackageAdapter;
import com.dw.chopsticksdoctor.bean.MemosListBean;
import com.dw.chopsticksdoctor.bean.OrgAllPackageBean;
import com.dw.chopsticksdoctor.bean.PackageProjetBean;
import com.dw.chopsticksdoctor.bean.PersonBean;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.dw.chopsticksdoctor.bean.SignInfoBean;
import com.dw.chopsticksdoctor.bean.response.WithDrawItem;
import com.dw.chopsticksdoctor.nim.session.entity.H1DeviceDataBean;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

/**
 * One adapter of each family binding a bean into its item views: RecyclerArrayAdapter, BRVAH
 * BaseQuickAdapter and ListView BaseAdapter.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    /** The adapter's list, laid out in a shown window (a tap's debouncing ends on the window's next frame). */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // setup takes the activity through create, start and resume until it is visible, so the
        // list gets a real attached window.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(list);
        // Measuring and laying out by hand creates the rows at once instead of waiting for a
        // frame.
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
        // Only the fields the row binds are set; every other field keeps Gson's default.
        OrgAllPackageBean.PackagesBean pack = gson.fromJson("{\"package_name\":\"高血压专项包\",\"price\":120.5,"
                + "\"items\":[{\"item_name\":\"慢病随访\",\"item_limit_use\":4}]}", OrgAllPackageBean.PackagesBean.class);
        ServicePackageAdapter adapter = new ServicePackageAdapter(context, false);
        // The count is held in an array so the lambda can change it.
        final int[] priceChanges = {0};
        adapter.setOnHandlerListener(() -> priceChanges[0]++);
        adapter.addAll(Collections.singletonList(pack));
        RecyclerView list = show(adapter);

        View row = list.getChildAt(0);
        assertEquals("高血压专项包", text(row, R.id.item_servicePackage_tv_name));
        // The price 120.5 shows as ￥120.5, so the row neither rounds it nor pads it to two
        // decimals.
        assertEquals("￥120.5", text(row, R.id.item_servicePackage_tv_price));
        assertTrue(adapter.getChooseData().isEmpty());

        // One tap must report once, add the package to the chosen list and tick its projects at
        // their full limit: item_limit_use 4 becomes chose_count 4.
        row.findViewById(R.id.item_servicePackage_iv_choose).performClick();
        assertEquals(1, priceChanges[0]);
        assertEquals(Collections.singletonList(pack), adapter.getChooseData());
        PackageProjetBean project = pack.getItems().get(0);
        assertTrue(project.isChoose());
        assertEquals(4, project.getChose_count());

        // The counter is not checked again, so this test does not cover whether unticking reports
        // a price change.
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
        // 10 allowed uses minus 3 used leaves the 7 that the row must show.
        PackageProjetBean project = gson.fromJson("{\"item_name\":\"健康咨询\",\"item_limit_use\":10,\"item_use_count\":3}",
                PackageProjetBean.class);
        SignedServicePackageSubAdapter adapter = new SignedServicePackageSubAdapter(context, true);
        adapter.addAll(Collections.singletonList(project));
        // A ListView adapter is driven directly through getView with no convertView; the
        // FrameLayout only serves as the parent for inflating.
        View row = adapter.getView(0, null, new FrameLayout(context));

        assertEquals("健康咨询", text(row, R.id.item_servicePackageSub_name));
        assertEquals("可使用次数：7次", text(row, R.id.item_servicePackageSub_price));
        assertEquals(View.INVISIBLE, row.findViewById(R.id.item_servicePackageSub_select).getVisibility());

        // The tap changes the bean; the row shows that only after the next bind.
        row.findViewById(R.id.item_servicePackageSub_parent).performClick();
        assertTrue(project.isChoose());
        // Passing the same row back as convertView checks that a reused view is updated from the
        // bean.
        row = adapter.getView(0, row, new FrameLayout(context));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_servicePackageSub_select).getVisibility());
    }

    /** Taps the view, then runs the window's next frame, which ends the tap's debouncing. */
    private static void tap(View view) {
        view.performClick();
        // Without this idle, a second tap in the same test would fall inside the debounce and be
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The width of the bitmap that the image view shows. */
    private static int shownWidth(View row, int id) {
        // If the view shows anything but a BitmapDrawable, the cast fails the test.
        return ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    /**
     * NATIVE graphics really decode the PNG, so a loaded avatar has its true width of 7 px.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @SuppressWarnings("unchecked")
    public void aRecycledRowDropsThePreviousPersonsAvatar() throws Exception {
        // A 7 by 5 image gives an avatar whose width of 7 can be told apart from any placeholder;
        // the adapters get it as a file URI.
        File avatar = File.createTempFile("avatar", ".png");
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", avatar);
        String url = Uri.fromFile(avatar).toString();
        FrameLayout parent = new FrameLayout(context);
        // The holders are made without a RecyclerView, so setData can be called twice on the same
        // holder, as happens to a recycled row.
        BaseViewHolder<MemosListBean.ItemsBean> reservation = new MemosAdapter(context, 1).OnCreateViewHolder(parent, 0);
        BaseViewHolder<PersonBean> person = new PersonAdapter(context, 0, 2).OnCreateViewHolder(parent, 0);
        reservation.setData(gson.fromJson("{\"username\":\"王秀英\",\"userimgurl\":\"" + url + "\"}", MemosListBean.ItemsBean.class));
        person.setData(gson.fromJson("{\"name\":\"王秀英\",\"sex\":\"2\",\"imgurl\":\"" + url + "\"}", PersonBean.class));
        // Loading is asynchronous, so this polls: each pass idles the main looper for 100 ms and
        // sleeps 10 ms of real time, until both avatars are 7 wide or 10 s have passed.
        for (long end = System.currentTimeMillis() + 10000; shownWidth(reservation.itemView, R.id.itemDoctorDesc_iv_head) != 7
                || shownWidth(person.itemView, R.id.item_hospitalDoctor_head) != 7; Thread.sleep(10)) {
            assertTrue("the avatars never loaded", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // One item has an empty URL and the other has no imgurl key; both must clear the old
        // avatar.
        reservation.setData(gson.fromJson("{\"username\":\"赵桂兰\",\"userimgurl\":\"\"}", MemosListBean.ItemsBean.class));
        person.setData(gson.fromJson("{\"name\":\"赵桂兰\",\"sex\":\"2\"}", PersonBean.class));
        // This is checked right after setData without idling, so the old bitmap must go during the
        // bind itself.
        assertTrue(shownWidth(reservation.itemView, R.id.itemDoctorDesc_iv_head) != 7);
        assertTrue(shownWidth(person.itemView, R.id.item_hospitalDoctor_head) != 7);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRecycledRowShowsItsOwnItem() {
        FrameLayout parent = new FrameLayout(context);
        BaseViewHolder<H1DeviceDataBean.H1Item> device = new NimMessageItemH1DeviceAdapter(context).OnCreateViewHolder(parent, 0);
        // type 99 is bound first and type 5 second; only the second bind is checked, so whatever
        // the first bind did to the views must be undone.
        device.setData(gson.fromJson("{\"type\":99,\"value\":\"?\"}", H1DeviceDataBean.H1Item.class));
        device.setData(gson.fromJson("{\"type\":5,\"value\":\"36.8\"}", H1DeviceDataBean.H1Item.class));
        assertEquals("体温", text(device.itemView, R.id.nim_message_item_h1device_name));
        assertEquals(View.VISIBLE, device.itemView.findViewById(R.id.nim_message_item_h1device_name).getVisibility());
        assertEquals(View.VISIBLE, device.itemView.findViewById(R.id.nim_message_item_h1device_value).getVisibility());

        BaseViewHolder<PushMessageBean.ItemBean> push = new PushListAdapter(context).OnCreateViewHolder(parent, 0);
        push.setData(gson.fromJson("{\"title\":\"高血压随访提醒\",\"create_time\":\"2024-05-01\",\"message_intro\":\"请按时服药\",\"details\":[]}",
                PushMessageBean.ItemBean.class));
        // The second message has no details key, unlike the first's empty list.
        push.setData(gson.fromJson("{\"title\":\"健康讲座通知\",\"create_time\":\"2024-05-02\",\"message_intro\":\"周五下午\"}",
                PushMessageBean.ItemBean.class));
        // The three fields are joined so one failure shows all of them.
        assertEquals("健康讲座通知 2024-05-02 周五下午", text(push.itemView, R.id.itemPush_tv_title) + " "
                + text(push.itemView, R.id.itemPush_tv_time) + " " + text(push.itemView, R.id.itemPush_tv_content));
    }

    @Test
    public void theArrowOfASignedPackageOpensItsItems() {
        SignInfoServicePackageAdapter adapter = new SignInfoServicePackageAdapter(context);
        adapter.addAll(Collections.singletonList(gson.fromJson("{\"package_name\":\"基础服务包\",\"items\":[{\"item_name\":\"健康咨询\"}]}",
                SignInfoBean.PackagesBean.class)));
        View row = show(adapter).getChildAt(0);
        // Two taps in a row work only because tap idles the looper between them.
        tap(row.findViewById(R.id.item_servicePackage_iv_more));
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_servicePackage_linear_sub).getVisibility());
        tap(row.findViewById(R.id.item_servicePackage_iv_more));
        // GONE, not INVISIBLE, so the closed list takes no space.
        assertEquals(View.GONE, row.findViewById(R.id.item_servicePackage_linear_sub).getVisibility());
    }

    @Test
    public void anItemOfAContainedPackageReportsItsOuterRow() {
        SignedServicePackageAdapter adapter = new SignedServicePackageAdapter(context, false);
        // This stays -1 until the listener fires, so a missing report fails the assert.
        final int[] tapped = {-1};
        adapter.setOnHandlerLisener(position -> tapped[0] = position);
        // The outer package has no items of its own, so the only item that can be reached sits
        // inside the contained package.
        adapter.addAll(Collections.singletonList(gson.fromJson("{\"package_name\":\"家庭套餐\",\"items\":[],"
                + "\"contains_service_packs\":[{\"package_name\":\"老年人服务包\",\"items\":[{\"item_name\":\"血压测量\"}]}]}",
                OrgAllPackageBean.PackagesBean.class)));
        RecyclerView list = show(adapter);
        tap(list.getChildAt(0).findViewById(R.id.item_servicePackage_iv_more));
        RecyclerView nested = ((com.jude.easyrecyclerview.EasyRecyclerView) list.getChildAt(0).findViewById(R.id.rv_package)).getRecyclerView();
        // The outer list is laid out again so the nested list that was just opened creates its
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View contained = nested.getChildAt(0);
        tap(contained.findViewById(R.id.item_servicePackage_iv_more));
        // A ListView has no rows until it is measured and laid out; AT_MOST lets it take its full
        // content height.
        android.widget.ListView items = contained.findViewById(R.id.lv_item);
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, items.getMeasuredHeight());
        // The click starts in the contained package's item list and must surface through the outer
        // adapter's listener.
        tap(items.getChildAt(0).findViewById(R.id.item_servicePackageSub_parent));
        assertEquals(0, tapped[0]);
    }

    @Test
    public void aWithdrawalWithoutAccountsPassesWhole() throws Exception {
        // The JSON has no account fields, so those fields stay at their defaults.
        WithDrawItem item = gson.fromJson("{\"transaction_name\":\"筷子币提现\",\"transaction_volume\":\"100.00\"}", WithDrawItem.class);
        // The test passes if writeObject throws nothing, which requires the bean and everything it
        // holds to be serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(item);
    }
}
