/*
 * Shows one waybill received in the "waybillInfo" extra as a single-row list, with the status tab
 * matching its stats selected. Tapping the row opens WaybillInfoActivity for that waybill, while
 * back and the bottom search button both just finish. Switching language restarts this screen in a
 * new task and passes the same waybill again so it can be rebuilt.
 */
package com.cyvivik.logistics.activity.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvivik.logistics.R;
import com.cyvivik.logistics.adapter.WaybillAdapter;
import com.cyvivik.logistics.base.BaseActivity;
import com.cyvivik.logistics.language.LanguageType;
import com.cyvivik.logistics.language.LanguageUtil;
import com.cyvivik.logistics.language.SpUtil;
import com.cyvivik.logistics.model.WaybillInfo;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class WaybillActivity extends BaseActivity {

    @BindView(R.id.tv_jincang)
    TextView tvJincang;
    @BindView(R.id.tv_rugui)
    TextView tvRugui;
    @BindView(R.id.tv_chuguan)
    TextView tvChuguan;
    @BindView(R.id.tv_ruguan)
    TextView tvRuguan;
    @BindView(R.id.tv_ruku)
    TextView tvRuku;
    @BindView(R.id.lv_waybill)
    PullToRefreshListView lvWaybill;

    @BindView(R.id.tv_bottom_language)
    TextView tvLanguage;

    /**
     * Holds exactly the waybill from the intent; nothing here adds or removes items after
     * initView.
     */
    private List<WaybillInfo> waybillInfoList;
    private WaybillInfo waybillInfo;
    private WaybillAdapter waybillAdapter;

    @Override
    public int initLayout() {
        return R.layout.activity_waybill;
    }

    @Override
    public void initView() {
        // The caller must supply a serialized WaybillInfo under "waybillInfo"; everything below
        // reads it.
        waybillInfo = (WaybillInfo) getIntent().getSerializableExtra("waybillInfo");
        //依据运单状态切换选中的图标 进仓：1 入柜：2 出柜：3 入关：4 入库：5
        int stats = waybillInfo.getStats();
        // Only the tab matching stats is selected; a value outside 1 to 5 selects none.
        switch (stats) {
            case 1://进仓
                tvJincang.setSelected(true);
                break;
            case 2://入柜
                tvRugui.setSelected(true);
                break;
            case 3://出柜
                tvChuguan.setSelected(true);
                break;
            case 4://入关
                tvRuguan.setSelected(true);
                break;
            case 5://入库
                tvRuku.setSelected(true);
                break;
        }
        waybillInfoList = new ArrayList<>();
        waybillInfoList.add(waybillInfo);
        lvWaybill.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 1 maps to index 0, as in MainActivity; the detail screen is started
                // without a result, so nothing is refreshed on return.
                WaybillInfo waybillInfo = waybillInfoList.get(i - 1);
                Intent intent = new Intent(mActivity, WaybillInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("waybillInfo", waybillInfo);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        setAdapter();
        //当文字为英文时调节textsize
        if (tvLanguage.getText().toString().equals("english")) {
            tvJincang.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvRugui.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvChuguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvRuguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvRuku.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        } else {
            tvJincang.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvRugui.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvChuguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvRuguan.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tvRuku.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_bottom_search, R.id.tv_bottom_language})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://回退
                finish();
                break;
            case R.id.tv_bottom_search://底部搜索
                finish();
                break;
            case R.id.tv_bottom_language://切换语言
                // Label text "english" switches to English; any other text switches to Chinese.
                if (tvLanguage.getText().toString().equals("english")) {
                    changeLanguage(LanguageType.ENGLISH.getLanguage());
                } else {
                    changeLanguage(LanguageType.CHINESE.getLanguage());
                }
                break;
        }
    }

    private void changeLanguage(String language) {
        if (Build.VERSION.SDK_INT < 24) {
            LanguageUtil.changeAppLanguage(myApplication, language);
        }
        SpUtil.getInstance(this).putString("language", language);
        // CLEAR_TASK removes every activity, so the waybill must be passed again for the restarted
        // screen to rebuild itself.
        Intent intent = new Intent(this, WaybillActivity.class);
        //这样启动会清除栈内Activity
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle bundle = new Bundle();
        bundle.putSerializable("waybillInfo", waybillInfo);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Same create-once-then-notify pattern as MainActivity; here it runs once from initView.
     */
    private void setAdapter() {
        if (waybillAdapter == null) {
            waybillAdapter = new WaybillAdapter(mActivity, waybillInfoList);
            lvWaybill.setAdapter(waybillAdapter);
        } else {
            waybillAdapter.notifyDataSetChanged();
        }
    }

}
