/*
 * Binds each SignProtocol to an item_sign_protocol row, showing report_name and a tick image
 * chosen from the bean's checked flag.
 */
package com.dw.chopsticksdoctor.adapter.sign;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dw.chopsticksdoctor.R;
import com.dw.chopsticksdoctor.bean.response.SignProtocol;

import java.util.List;

/**
 * Sign protocols to choose one of: the name, and a tick on the checked one.
 */
public class SignProtocolAdapter extends BaseQuickAdapter<SignProtocol, BaseViewHolder> {

    public SignProtocolAdapter(List<SignProtocol> data) {
        super(R.layout.item_sign_protocol, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignProtocol item) {
        helper.setText(R.id.tv_name, item.getReport_name());
        ImageView check = helper.getView(R.id.iv_check);
        // This adapter never changes checked. A new tick appears only when the list is rebound
        // after the caller changes that flag.
        check.setImageResource(item.isChecked() ? R.mipmap.ic_choose_selected : R.mipmap.ic_choose_normal);
    }
}
