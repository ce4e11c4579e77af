/*
 * Exercises the residents tab of MainActivity and the screens for a resident's record, logged in
 * through the ScreenTestCase helpers before each test. Screens are either launched with extras or
 * opened from the intent that a tap started, and results go back to the caller with receiveResult,
 * because the test itself carries them between activities. until() polls for answers that arrive
 * asynchronously. Several tests change server data, such as family members, labels, a referral or
 * a push, and their later assertions count on those changes within the same test. The private
 * helpers read the lists' adapters, so assertions compare data rather than drawn rows.
 */
package com.dw.chopsticksdoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.UserManager;
import com.dw.chopsticksdoctor.adapter.PersonAdapter;
import com.dw.chopsticksdoctor.bean.PersonBean;
import com.dw.chopsticksdoctor.adapter.AccessAdapter;
import com.dw.chopsticksdoctor.adapter.FamilyMemberAdapter;
import com.dw.chopsticksdoctor.api.FactoryInters;
import com.dw.chopsticksdoctor.bean.FamilyBean;
import com.dw.chopsticksdoctor.bean.PersonAccessBean;
import com.dw.chopsticksdoctor.bean.PersonInfoBean;
import com.dw.chopsticksdoctor.bean.PersonalizationFunctionBean;
import com.dw.chopsticksdoctor.bean.UserBean;
import com.dw.chopsticksdoctor.bean.PushDetailsBean;
import com.dw.chopsticksdoctor.bean.PushMessageBean;
import com.dw.chopsticksdoctor.iview.PersonContract;
import com.dw.chopsticksdoctor.presenter.PersonPresenterContract;
import com.dw.chopsticksdoctor.ui.memos.MemosFragment;
import com.dw.chopsticksdoctor.ui.person.AddFamilyMemberActivity;
import com.dw.chopsticksdoctor.ui.person.AddPushActivity;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.dw.chopsticksdoctor.ui.person.PersonInfoActivity;
import com.dw.chopsticksdoctor.ui.person.PersonPushActivity;
import com.dw.chopsticksdoctor.ui.person.SignInfoActivity;
import com.dw.chopsticksdoctor.ui.person.TagManagerActivity;
import com.dw.chopsticksdoctor.ui.person.PersonListActivity;
import com.dw.chopsticksdoctor.ui.person.SearchPersonActivity;
import com.dw.chopsticksdoctor.ui.person.sign.FirstCHeckActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.rxmvp.http.ServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The residents tab and a resident's record, driven through their screens, as 张明华 (D001) of org 10001. */
public class ResidentJobsTest extends ScreenTestCase {

    @Before
    public void logIn() {
        login("13805710001", "123456", "10001");
        // The storage permissions are granted before any screen starts, so file checks made by
        // screens such as the push image picker pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The names of the residents that the screen's list holds, in order. */
    private static List<String> names(Activity screen) {
        List<String> names = new ArrayList<>();
        EasyRecyclerView list = screen.findViewById(R.id.easyRecyclerView);
        // When the screen has no view with this id, as MainActivity has none before the residents
        // tab's fragment is shown, the loop runs over an empty list instead of throwing. This lets
        // until() poll the helper from the start.
        for (PersonBean p : list == null ? new ArrayList<PersonBean>() : ((PersonAdapter) list.getRecyclerView().getAdapter()).getAllData()) {
            names.add(p.getName());
        }
        return names;
    }

    /** Taps the list row that shows the name. */
    private static void clickRow(Activity screen, String name) {
        // Finds the first row container whose subtree shows the name and taps the container
        // itself, where the row's click handling lives, rather than the text inside it.
        click(find(screen.getWindow().getDecorView(), v -> v.getId() == R.id.ll_content && find(v, name) != null));
    }

    /** Presses Enter in the field, as the keyboard's search key does. */
    private static void enter(Activity activity, int id) {
        View field = activity.findViewById(id);
        field.requestFocus();
        // Robolectric's activity answers getCurrentFocus() with what it was told
        shadowOf(activity).setCurrentFocus(field);
        // A down event and its up copy, made with changeAction, are both sent, the pair a real key
        // press delivers.
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        field.dispatchKeyEvent(down);
        field.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
    }

    @Test
    public void residentsTabShowsTheFiguresAndTheDoctorsResidents() throws Exception {
        // MainActivity is built and taken through setup() directly, then the tab host is switched
        // to index 1, the residents tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // the figures and the list are two answers, in either order; the layout's figure is 0人
        until("the residents and the figures are shown", () -> names(main).size() == 2
                && !"0人".equals(text(main, R.id.tv_had_signed_number)));
        // Names come back in adapter order, so this also checks the order the server sent.
        assertEquals("[王秀英, 赵桂兰]", names(main).toString());
        // The four figures are joined into one string so that a mismatch shows all of them
        // together.
        assertEquals("4人 签约3人 登记1人 3人", text(main, R.id.tv_had_signed_number) + " " + text(main, R.id.tv_org_signed_number)
                + " " + text(main, R.id.tv_registration_number) + " " + text(main, R.id.person_tv_intentionNumber));

        click(main.findViewById(R.id.person_linear_intention));
        Intent list = shadowOf(main).getNextStartedActivity();
        // The intention block starts the resident list with type 1; a missing extra would read as
        // 0 and fail.
        assertEquals(1, list.getIntExtra("type", 0));
        Activity intention = open(list);
        until("the potential residents are listed", () -> names(intention).size() == 3);
        assertEquals("[李子轩, 刘洋, 陈静]", names(intention).toString());

        // back on the tab after another one: its new view is filled again
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(3);
        // Idling runs the pending tab switch, so the residents fragment really leaves before tab 1
        // is chosen again and builds a new view.
        shadowOf(Looper.getMainLooper()).idle();
        tabs.setCurrentTab(1);
        until("the residents and the figures are shown again", () -> names(main).size() == 2
                && !"0人".equals(text(main, R.id.tv_had_signed_number)));
        assertEquals("4人", text(main, R.id.tv_had_signed_number));
    }

    @Test
    public void withoutTheSitesServerTheFirstCheckAsksForItsPage() throws Exception {
        // The logged-in user is taken through a Gson JsonObject so that siteInfoBean can be
        // dropped. It is then stored back as the login, leaving a user without site info.
        JsonObject user = new Gson().toJsonTree(UserManager.getInstance().getUser()).getAsJsonObject();
        user.remove("siteInfoBean");
        UserManager.getInstance().setLogin(new Gson().fromJson(user, UserBean.class));
        // The function flag for the signing first check is turned on, so resident rows can offer
        // it.
        PersonalizationFunctionBean function = new PersonalizationFunctionBean();
        function.setCanSignFirstCheck(true);
        UserManager.getInstance().setFunction(function);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(1);
        // 王秀英's row: she had her first check, so it offers the re-check, through the same page
        until("the check is offered", () -> find(main, "签约复检") != null);
        click(find(main, "签约复检"));
        Intent check = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstCHeckActivity.class.getName(), check.getComponent().getClassName());
        // Without site info no url extra is passed. The page address is then formed by the
        // activity, as the FirstExamination.aspx?idcard= check below shows.
        assertNull(check.getStringExtra("url"));
        // The web view is taken as the first child of web_container.
        WebView web = (WebView) ((ViewGroup) open(check).findViewById(R.id.web_container)).getChildAt(0);
        until("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("FirstExamination.aspx?idcard="));

        // the to-do tab keeps its own title
        tabs.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the fragment in container_fragment must be a MemosFragment.
        assertEquals(MemosFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.container_fragment).getClass());
    }

    @Test
    public void searchFindsTheOrgsResidentsAndOpensTheRecord() {
        // Type 0 searches the org's residents; Enter in the field starts the search.
        SearchPersonActivity search = launch(SearchPersonActivity.class, "type", 0);
        type(search, R.id.person_et_search, "李");
        enter(search, R.id.person_et_search);
        until("the residents named 李 are listed", () -> names(search).size() == 2);
        assertEquals("[李建军, 李子轩]", names(search).toString());

        clickRow(search, "李子轩");
        Intent record = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), record.getComponent().getClassName());
        // The record intent's empi, orgid and isIntention extras are joined into one string.
        // isIntention defaults to false, so a missing extra fails the check.
        assertEquals("E1008 10001 true", record.getStringExtra("empi") + " " + record.getStringExtra("orgid") + " "
                + record.getBooleanExtra("isIntention", false));
    }

    @Test
    public void signedListFiltersByALabel() {
        // Type 2 lists the signed and registered residents.
        PersonListActivity list = launch(PersonListActivity.class, "type", 2);
        until("the signed and registered residents are listed", () -> names(list).size() == 4);
        // Tapping a label filters the list to it, and tapping the same label again turns the
        // filter off.
        click(find(list, "冠心病"));
        until("only the label's residents are listed", () -> names(list).size() == 1);
        assertEquals("[赵桂兰]", names(list).toString());
        click(find(list, "冠心病"));
        until("the filter is off", () -> names(list).size() == 4);
    }

    @Test
    public void pullingTheListDownAsksForItAgain() throws Exception {
        PersonListActivity list = launch(PersonListActivity.class, "type", 2);
        until("the signed and registered residents are listed", () -> names(list).size() == 4);
        click(find(list, "冠心病"));
        until("only the label's residents are listed", () -> names(list).size() == 1);

        // meanwhile 王秀英 gets the label too
        PersonInfoBean person = new Gson().fromJson("{\"empi\":\"E1001\"}", PersonInfoBean.class);
        TagManagerActivity tags = launch(TagManagerActivity.class, "tag", new ArrayList<PersonInfoBean.LabelBean>(), "person", person, "type", 1);
        until("the labels", () -> find(tags, "冠心病") != null);
        click(find(tags, "冠心病"));
        click(find(tags, "保存"));
        assertEquals("保存成功", toast());

        // The refresh listener is a private field of SwipeRefreshLayout. It is read by reflection
        // and called directly, which runs the same reload as a pull-down without faking a touch
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(((EasyRecyclerView) list.findViewById(R.id.easyRecyclerView))
                .getSwipeToRefresh())).onRefresh();
        // The reload keeps the label filter, and the list now holds both residents with the label.
        until("both are listed", () -> names(list).size() == 2);
        assertEquals("[王秀英, 赵桂兰]", names(list).toString());
    }

    @Test
    public void aListClosedBeforeItsAnswersComeIsLeftAsItIs() throws Exception {
        List<Throwable> thrown = new ArrayList<>();
        // Uncaught exceptions on this thread are collected instead of ending the run, and the
        // earlier handler is put back in finally.
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            // left at once: the answers come after it is gone
            Robolectric.buildActivity(PersonListActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonListActivity.class)
                    .putExtra("type", 2)).create().destroy();
            // Fifty rounds of 20 ms on the main looper plus 20 ms of real sleep give about a
            // second for late answers to come back after destroy.
            for (int k = 0; k < 50; k++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                Thread.sleep(20);
            }
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
        // An empty list prints as "[]", meaning nothing was thrown.
        assertEquals("[]", thrown.toString());
    }

    @Test
    public void detailsLeaveOutAnAddressTheyLack() {
        PersonInfoActivity info = launch(PersonInfoActivity.class, "empi", "E1004");
        until("the resident is shown", () -> find(info, "刘洋") != null);
        // setData is called with a bean that has a name and an address but no other fields.
        info.setData(new Gson().fromJson("{\"name\":\"刘洋\",\"resid_address\":\"浙江省杭州市西湖区北山街道宝石社区\"}", PersonInfoBean.class));
        // No text view may show "null", so absent fields are left out rather than concatenated as
        // null.
        assertNull(find(info.getWindow().getDecorView(), v -> v instanceof TextView && ((TextView) v).getText().toString().contains("null")));
        assertNotNull(find(info, "浙江省杭州市西湖区北山街道宝石社区"));
    }

    /** Picks the item of the list dialog shown last. */
    private static void pick(String item) {
        // dialogView() gives the last dialog, and its first ListView holds the items. Items are
        // compared with equals, so they must be the item strings themselves.
        ListView items = (ListView) find(dialogView(), v -> v instanceof ListView);
        for (int k = 0; k < items.getCount(); k++) {
            if (item.equals(items.getItemAtPosition(k))) {
                // The item click passes a null view, with position and id both k. Idling then runs
                // what the click posted, such as the dialog's dismissal.
                items.performItemClick(null, k, k);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + item + " in the dialog");
    }

    /** The family as the record shows it, each member with their relation. */
    private static List<String> family(PersonActivity record) {
        List<String> members = new ArrayList<>();
        EasyRecyclerView list = record.findViewById(R.id.person_recycler_familyMember);
        for (FamilyBean.MemberFamilyBean m : ((FamilyMemberAdapter) list.getRecyclerView().getAdapter()).getAllData()) {
            // Name and relation are joined without a separator, so a member reads as the name
            // followed directly by the relation.
            members.add(m.getMember_name() + m.getMember_relation());
        }
        return members;
    }

    private static View familyRow(PersonActivity record, int index) {
        // getChildAt counts attached rows, so the index matches the adapter position only while
        // every row is on screen and the list has not scrolled.
        return ((EasyRecyclerView) record.findViewById(R.id.person_recycler_familyMember)).getRecyclerView().getChildAt(index);
    }

    private static List<String> accessTitles(PersonActivity record) {
        List<String> titles = new ArrayList<>();
        EasyRecyclerView list = record.findViewById(R.id.person_recycler_access);
        for (PersonAccessBean.ItemsBean item : ((AccessAdapter) list.getRecyclerView().getAdapter()).getAllData()) {
            // Title and creation time are joined with one space, which the date pattern check
            // below relies on.
            titles.add(item.getTitle() + " " + item.getCreate_time());
        }
        return titles;
    }

    @Test
    public void searchPagesThroughTheOrgsResidents() {
        PersonPresenterContract.AddFamilyMemberPresenter add = new PersonPresenterContract.AddFamilyMemberPresenter();
        // The presenter is attached to a view made by the base class's view() helper, so members
        // can be added without a screen.
        add.attachView(view(PersonContract.AddFamilyMemberView.class));
        for (int k = 1; k <= 4; k++) {
            Map<String, Object> member = new HashMap<>();
            // ID cards are the 17-digit prefix plus k, giving 18 characters, and names run from 周1
            // to 周4, all in family F04.
            String[] values = {"family_id", "F04", "relation", "2", "id_card", "33010619900101001" + k, "name", "周" + k,
                    "gender", "1", "neigh", "330106001004", "address", "西溪路135号2幢803室"};
            for (int v = 0; v < values.length; v += 2) {
                member.put(values[v], values[v + 1]);
            }
            add.addFamilyMember(member);
            // await() waits until the view's addMemberSuccess has been called before the next
            // member is added.
            await("addMemberSuccess");
        }
        SearchPersonActivity search = launch(SearchPersonActivity.class, "type", 0);
        RecyclerView rows = ((EasyRecyclerView) search.findViewById(R.id.easyRecyclerView)).getRecyclerView();
        // Enter searches on the key's down and again on its up: both first-page answers clear the
        // list, and both must be in before page 2 is asked for, or the later one resets the list.
        int[] clears = {0};
        // Counts every full change that leaves the list empty, which is how each first-page answer
        // clears it.
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (names(search).isEmpty()) clears[0]++;
            }
        });
        enter(search, R.id.person_et_search);
        // A first page holds 10 residents. The extra members push the org's total to 11.
        until("both first pages are listed", () -> clears[0] == 2 && names(search).size() == 10);
        // Scrolling to the last row triggers loading the next page, whose single resident is the
        // last member added.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        until("the second page is added", () -> names(search).size() == 11);
        assertEquals("周4", names(search).get(10));
        // Scrolling again asks for a page that is empty, and the list then shows its end message.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        until("the end is shown", () -> find(search, "没有更多了") != null);
    }

    @Test
    public void recordShowsTheFamilyAndRecordsAndSavesRelationsAndRemovals() {
        PersonActivity record = launch(PersonActivity.class, "empi", "E1001", "orgid", "10001");
        // The three visits are waited for before anything is read from the record.
        until("the record is shown", () -> accessTitles(record).size() == 3);
        assertEquals("王秀英 74 13957110231", text(record, R.id.person_tv_userName) + " " + text(record, R.id.person_tv_userAge)
                + " " + text(record, R.id.person_tv_userPhone));
        assertEquals("[王秀英父母, 李建军本人或户主, 李子轩孙子、孙女或外孙子、外孙女]", family(record).toString());
        // The first visit must be a title without spaces, then a yyyy-MM-dd date. The assertion
        // message shows the actual text.
        assertTrue(accessTitles(record).get(0), accessTitles(record).get(0).matches("\\S+ \\d{4}-\\d\\d-\\d\\d.*"));

        click(record.findViewById(R.id.person_btn_modifyMemberRelation));
        // Saving with no member changed brings the prompt to choose a family member.
        assertEquals("请选择您的家庭成员", toast());
        click(familyRow(record, 2).findViewById(R.id.item_family_tv_relation));
        // Making the third row head as well is refused on save, because a family may have only one
        // head.
        pick("本人或户主");
        click(record.findViewById(R.id.person_btn_modifyMemberRelation));
        assertEquals("本人或户主只能有一个", toast());
        click(familyRow(record, 2).findViewById(R.id.item_family_tv_relation));
        pick("子");
        click(record.findViewById(R.id.person_btn_modifyMemberRelation));
        assertEquals("修改成功", toast());

        // A long press on the second row, the head, offers removal, and confirming it is refused
        // until the head is changed.
        familyRow(record, 1).findViewById(R.id.item_family_rl_memberInfo).performLongClick();
        click(find(dialogView(), "确定"));
        assertEquals("户主不能移出家庭，请先变更户主", toast());
        // Removing the third row succeeds, and the family list shrinks at once.
        familyRow(record, 2).findViewById(R.id.item_family_rl_memberInfo).performLongClick();
        click(find(dialogView(), "确定"));
        assertEquals("删除成功", toast());
        assertEquals("[王秀英父母, 李建军本人或户主]", family(record).toString());

        PersonActivity again = launch(PersonActivity.class, "empi", "E1008");
        // The removed member's own record shows a family of one, with the member as its head.
        until("the member's own record is shown", () -> family(again).size() == 1);
        assertEquals("[李子轩本人或户主]", family(again).toString());
    }

    @Test
    public void addingAMemberByIdCardShowsThemInTheRecord() throws Exception {
        PersonActivity record = launch(PersonActivity.class, "empi", "E1003", "orgid", "10001");
        until("the family is shown", () -> family(record).size() == 1);
        click(record.findViewById(R.id.person_iv_addMember));
        Intent started = shadowOf(record).getNextStartedActivityForResult().intent;
        AddFamilyMemberActivity add = (AddFamilyMemberActivity) open(started);
        // The add screen checks an empty ID card, then a card already in this family, and only
        // then finds a resident who can join.
        click(add.findViewById(R.id.addFamilyMember_btn_search));
        assertEquals("请输入证件号码", toast());
        type(add, R.id.addFamilyMember_xet_idcard, "33010619470708362X");
        click(add.findViewById(R.id.addFamilyMember_btn_search));
        assertEquals("该居民已是本家庭成员", toast());
        type(add, R.id.addFamilyMember_xet_idcard, "330106198812303020");
        click(add.findViewById(R.id.addFamilyMember_btn_search));
        assertEquals("已找到该居民，请选择与户主关系", toast());
        click(add.findViewById(R.id.addFamilyMember_stv_relationship));
        pick("儿媳");
        click(add.findViewById(R.id.addFamilyMember_tv_addMember));
        assertEquals("添加成功", toast());

        // The add screen's result code and intent are passed back to the record by hand, which
        // makes the record reload its family.
        shadowOf(record).receiveResult(started, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        until("the new member is shown", () -> family(record).size() == 2);
        assertEquals("[赵桂兰本人或户主, 陈静儿媳]", family(record).toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void detailsSaveLabelsAndIndicators() throws Exception {
        PersonInfoActivity info = launch(PersonInfoActivity.class, "empi", "E1003");
        until("the labels are shown", () -> find(info, "冠心病") != null);
        click(info.findViewById(R.id.personInfo_btn_tagManager));
        Intent started = shadowOf(info).getNextStartedActivityForResult().intent;
        // The label screen is started with the resident's current labels, two of them, under
        // "tag".
        assertEquals(2, ((List<PersonInfoBean.LabelBean>) started.getSerializableExtra("tag")).size());
        TagManagerActivity tags = (TagManagerActivity) open(started);
        until("the labels to add are shown", () -> find(tags, "失能老人") != null);
        click(find(tags, "失能老人"));
        click(find(tags, "保存"));
        assertEquals("保存成功", toast());
        // Handing back the label screen's result makes the details screen show the new label.
        shadowOf(info).receiveResult(started, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        until("the new label is shown", () -> find(info, "失能老人") != null);

        click(info.findViewById(R.id.personInfo_btn_indicatorsManager));
        started = shadowOf(info).getNextStartedActivityForResult().intent;
        // The indicators button opens the same TagManagerActivity, and its result is handed back
        // the same way.
        TagManagerActivity indicators = (TagManagerActivity) open(started);
        until("the indicators are shown", () -> find(indicators, "体重") != null);
        click(find(indicators, "体重"));
        click(find(indicators, "保存"));
        assertEquals("保存成功", toast());
        shadowOf(info).receiveResult(started, shadowOf(indicators).getResultCode(), shadowOf(indicators).getResultIntent());
        // The search is limited to the indicators layout, so a label with the same text cannot
        // satisfy it.
        until("the indicator is shown", () -> find(info.findViewById(R.id.personInfo_fluidLayout_indicators), "体重") != null);
    }

    @Test
    public void signInfoRemindsADueResidentOnce() {
        SignInfoActivity notDue = launch(SignInfoActivity.class, "empi", "E1001");
        until("the signing is shown", () -> text(notDue, R.id.signInfo_tv_signMemos).length() > 0
                && notDue.findViewById(R.id.signInfo_tv_signMemos).isShown());
        click(notDue.findViewById(R.id.signInfo_tv_signMemos));
        // For a signing not yet due for renewal, the reminder is refused with a toast.
        assertEquals("该居民的签约未到续签期，无需提醒", toast());

        SignInfoActivity due = launch(SignInfoActivity.class, "empi", "E1003");
        until("the reminder is offered", () -> due.findViewById(R.id.signInfo_tv_signMemos).isShown());
        // A due resident shows the days left, and the reminder button hides once the reminder is
        // sent.
        assertEquals("剩余：55天", text(due, R.id.signInfo_tv_hasTimed));
        click(due.findViewById(R.id.signInfo_tv_signMemos));
        assertEquals("提醒续签成功", toast());
        assertFalse(due.findViewById(R.id.signInfo_tv_signMemos).isShown());

        SignInfoActivity again = launch(SignInfoActivity.class, "empi", "E1003");
        until("the reminder is offered again", () -> again.findViewById(R.id.signInfo_tv_signMemos).isShown());
        // A second reminder to the same resident on the same day is refused by the server.
        click(again.findViewById(R.id.signInfo_tv_signMemos));
        assertEquals("今天已提醒过该居民", toast());

        SignInfoActivity unsigned = launch(SignInfoActivity.class, "empi", "E1004");
        until("the resident is shown", () -> text(unsigned, R.id.signInfo_tv_userName).length() > 0);
        // For an unsigned resident the reminder button stays hidden.
        assertFalse(unsigned.findViewById(R.id.signInfo_tv_signMemos).isShown());
    }

    @Test
    public void referralFromTheSignInfoIsRecorded() throws Exception {
        PersonActivity record = launch(PersonActivity.class, "empi", "E1001", "orgid", "10001");
        until("the record is shown", () -> accessTitles(record).size() == 3);
        click(record.findViewById(R.id.person_linear_signInfo_content));
        Activity signInfo = open(shadowOf(record).getNextStartedActivity());
        click(signInfo.findViewById(R.id.fab_add));
        Activity referral = open(shadowOf(signInfo).getNextStartedActivity());
        assertEquals("王秀英 女 74", text(referral, R.id.referral_tv_personName) + " " + text(referral, R.id.referral_tv_personSex)
                + " " + text(referral, R.id.referral_tv_personAge));
        // Submitting checks the target org first, then the impression, then the cause, each with
        // its own toast.
        click(find(referral, "提交"));
        assertEquals("请选择转入机构", toast());

        click(referral.findViewById(R.id.referral_tv_orgName));
        Intent started = shadowOf(referral).getNextStartedActivityForResult().intent;
        Activity orgs = open(started);
        until("the orgs are listed", () -> find(orgs, "西湖区翠苑街道社区卫生服务中心") != null);
        // Taps the org's row itself, the direct child of the RecyclerView that shows the name.
        click(find(orgs.getWindow().getDecorView(), v -> v.getParent() instanceof RecyclerView && find(v, "西湖区翠苑街道社区卫生服务中心") != null));
        // The org list's result is handed back by hand, after which the referral screen shows the
        // chosen org.
        shadowOf(referral).receiveResult(started, shadowOf(orgs).getResultCode(), shadowOf(orgs).getResultIntent());
        assertEquals("西湖区翠苑街道社区卫生服务中心", text(referral, R.id.referral_tv_orgName));
        click(find(referral, "提交"));
        assertEquals("请输入初步印象", toast());
        type(referral, R.id.referral_et_impression, "高血压3级");
        click(find(referral, "提交"));
        assertEquals("请输入转诊原因", toast());
        type(referral, R.id.referral_et_cause, "血压控制不佳");
        click(find(referral, "提交"));
        assertEquals("提交成功", toast());
        // A successful submit finishes the referral screen.
        assertTrue(referral.isFinishing());

        PersonActivity reloaded = launch(PersonActivity.class, "empi", "E1001", "orgid", "10001");
        until("the referral is among the records", () -> accessTitles(reloaded).size() == 4);
        // Reopening the record shows a fourth visit, and the first one is the referral to the
        // chosen org.
        assertTrue(accessTitles(reloaded).get(0), accessTitles(reloaded).get(0).startsWith("转诊至西湖区翠苑街道社区卫生服务中心 "));
    }

    @Test
    public void pushWithAnImageReachesTheChosenResidents() throws Exception {
        PersonPushActivity choose = launch(PersonPushActivity.class, "type", 2);
        until("the residents are listed", () -> names(choose).size() == 4);
        // Submitting with no resident chosen is refused, and tapping two rows selects them for the
        // push.
        click(choose.findViewById(R.id.personList_submit));
        assertEquals("请选择推送人群", toast());
        clickRow(choose, "王秀英");
        clickRow(choose, "李建军");
        click(choose.findViewById(R.id.personList_submit));
        AddPushActivity push = (AddPushActivity) open(shadowOf(choose).getNextStartedActivity());

        click(find(push, "发送"));
        assertEquals("请输入推送标题", toast());
        type(push, R.id.addPush_et_title, "冬季心血管健康提醒");
        type(push, R.id.addPush_et_desc, "天冷注意保暖，按时服药。");
        click(push.findViewById(R.id.itemImage_image_add));
        // Choosing the album item starts a picker for a result, which is answered below.
        pick("从相册选择");
        File image = new File(push.getCacheDir(), "winter.jpg");
        // A real 8 by 8 JPEG is written to the cache directory and returned to the picker as a
        // file Uri, so the upload has image data to send.
        try (OutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        Intent picker = shadowOf(push).getNextStartedActivityForResult().intent;
        shadowOf(push).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        click(find(push, "发送"));
        assertEquals("推送成功", toast());

        // The push list is read straight from the service and blocks for the first answer. The
        // first item of page 1 is expected to be this push.
        PushMessageBean.ItemBean sent = ServiceFactory.createService(FactoryInters.class).getPushList("D001", 1, 10)
                .toBlocking().first().getData().getItem().get(0);
        List<String> people = new ArrayList<>();
        for (PushDetailsBean.PushListDoctorsBean.ItemBean p : sent.getDetails()) {
            people.add(p.getName());
        }
        assertEquals("冬季心血管健康提醒 [王秀英, 李建军]", sent.getTitle() + " " + people);
        String images = ServiceFactory.createService(FactoryInters.class).getPushDetails(sent.getId()).toBlocking().first().getData().getImages();
        // The push's stored image path must contain "/files/", which shows that the image reached
        // the server.
        assertTrue(images, images.contains("/files/"));
    }
}
