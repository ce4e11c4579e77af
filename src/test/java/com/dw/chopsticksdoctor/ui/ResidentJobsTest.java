package com.dw.chopsticksdoctor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.adapter.PersonAdapter;
import com.dw.chopsticksdoctor.bean.PersonBean;
import com.dw.chopsticksdoctor.ui.person.PersonActivity;
import com.dw.chopsticksdoctor.ui.person.PersonListActivity;
import com.dw.chopsticksdoctor.ui.person.SearchPersonActivity;

import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The residents tab and a resident's record, driven through their screens, as 张明华 (D001) of org 10001. */
public class ResidentJobsTest extends ScreenTestCase {

    @Before
    public void logIn() {
        login("13805710001", "123456", "10001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The names of the residents that the screen's list holds, in order. */
    private static List<String> names(Activity screen) {
        List<String> names = new ArrayList<>();
        EasyRecyclerView list = screen.findViewById(R.id.easyRecyclerView);
        for (PersonBean p : list == null ? new ArrayList<PersonBean>() : ((PersonAdapter) list.getRecyclerView().getAdapter()).getAllData()) {
            names.add(p.getName());
        }
        return names;
    }

    /** Taps the list row that shows the name. */
    private static void clickRow(Activity screen, String name) {
        click(find(screen.getWindow().getDecorView(), v -> v.getId() == R.id.ll_content && find(v, name) != null));
    }

    /** Presses Enter in the field, as the keyboard's search key does. */
    private static void enter(Activity activity, int id) {
        View field = activity.findViewById(id);
        field.requestFocus();
        // Robolectric's activity answers getCurrentFocus() with what it was told
        shadowOf(activity).setCurrentFocus(field);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
        field.dispatchKeyEvent(down);
        field.dispatchKeyEvent(KeyEvent.changeAction(down, KeyEvent.ACTION_UP));
    }

    @Test
    public void residentsTabShowsTheFiguresAndTheDoctorsResidents() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        until("the residents are listed", () -> names(main).size() == 2);
        assertEquals("[王秀英, 赵桂兰]", names(main).toString());
        assertEquals("4人 签约3人 登记1人 3人", text(main, R.id.tv_had_signed_number) + " " + text(main, R.id.tv_org_signed_number)
                + " " + text(main, R.id.tv_registration_number) + " " + text(main, R.id.person_tv_intentionNumber));

        click(main.findViewById(R.id.person_linear_intention));
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(1, list.getIntExtra("type", 0));
        PersonListActivity intention = (PersonListActivity) Robolectric.buildActivity(PersonListActivity.class, list).setup().get();
        until("the potential residents are listed", () -> names(intention).size() == 3);
        assertEquals("[李子轩, 刘洋, 陈静]", names(intention).toString());
    }

    @Test
    public void searchFindsTheOrgsResidentsAndOpensTheRecord() {
        SearchPersonActivity search = launch(SearchPersonActivity.class, "type", 0);
        type(search, R.id.person_et_search, "李");
        enter(search, R.id.person_et_search);
        until("the residents named 李 are listed", () -> names(search).size() == 2);
        assertEquals("[李建军, 李子轩]", names(search).toString());

        clickRow(search, "李子轩");
        Intent record = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("E1008 10001 true", record.getStringExtra("empi") + " " + record.getStringExtra("orgid") + " "
                + record.getBooleanExtra("isIntention", false));
    }

    @Test
    public void signedListFiltersByALabel() {
        PersonListActivity list = launch(PersonListActivity.class, "type", 2);
        until("the signed and registered residents are listed", () -> names(list).size() == 4);
        click(find(list, "冠心病"));
        until("only the label's residents are listed", () -> names(list).size() == 1);
        assertEquals("[赵桂兰]", names(list).toString());
        click(find(list, "冠心病"));
        until("the filter is off", () -> names(list).size() == 4);
    }
}
