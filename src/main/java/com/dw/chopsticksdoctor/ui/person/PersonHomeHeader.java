/*
 * Header item for a person list adapter that shows two counts, intention and belongs, and opens
 * PersonListActivity with a type extra when either container is tapped. The adapter inflates the
 * layout through onCreateView, then onBindView binds the fields with ButterKnife. setData fills
 * the counts and must come after that binding.
 */
package com.dw.chopsticksdoctor.ui.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.PersonHomeBean;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.loper7.base.utils.BackHelper;

public class PersonHomeHeader implements RecyclerArrayAdapter.ItemView {
    @BindView(R.id.person_tv_intentionNumber)
    TextView tvIntentionNumber;
    @BindView(R.id.person_linear_intention)
    LinearLayout linearIntention;
    @BindView(R.id.person_tv_belongsNumber)
    TextView tvBelongsNumber;
    @BindView(R.id.person_linear_belongs)
    LinearLayout linearBelongs;
    @BindView(R.id.person_tv_intentionTitle)
    TextView tvIntentionTitle;
    @BindView(R.id.person_tv_belongsTitle)
    TextView tvBelongsTitle;
    private BackHelper backHelper;
    private Context context;
    private View view;
    private Activity activity;

    public PersonHomeHeader(Activity activity, BackHelper backHelper) {
        context = activity;
        this.activity = activity;
        this.backHelper = backHelper;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.view_person_head, null);
    }

    @Override
    public void onBindView(View headerView) {
        // Only the first header view is bound; later calls, even with another view, are ignored,
        // so the fields keep pointing at the first one.
        if (view == null) {
            this.view = headerView;
            ButterKnife.bind(this, headerView);
        }
    }

    @OnClick({R.id.person_linear_intention, R.id.person_linear_belongs})
    public void onViewClicked(View view) {
        // Type 0 marks the intention list and 1 the belongs list. The intent is handed to
        // backHelper.forward rather than startActivity, and any other id builds the intent but
        // sends nothing.
        Intent intent = new Intent(context, PersonListActivity.class);
        switch (view.getId()) {
            case R.id.person_linear_intention:
                intent.putExtra("type", 0);
                backHelper.forward(intent);
                break;
            case R.id.person_linear_belongs:

                intent.putExtra("type", 1);
                backHelper.forward(intent);
                break;
        }
    }

    /**
     * Throws NullPointerException if called before onBindView. The unit 人 is appended to each
     * count, so a sing_number of 12 shows as "12人"; the signed count goes to belongs and the
     * unsigned one to intention.
     */
    public void setData(PersonHomeBean homeBean) {
        tvBelongsNumber.setText(homeBean.getSing_number() + "人");
        tvIntentionNumber.setText(homeBean.getUnsigned() + "人");
    }
}
