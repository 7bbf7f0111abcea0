/*
 * Lets the user edit two text values in place, with no presenter and no network calls. The edit
 * button hides itself and the two read-only labels, then shows the two inputs and the save button.
 * Save reverses that, copies the trimmed input text into the labels and logs it. The values are
 * kept only in these views.
 */
package com.veldatro.bbaj.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.veldatro.bbaj.R;
import com.veldatro.bbaj.base.mvp.BaseMvpActivity;
import com.veldatro.bbaj.base.mvp.BasePresenter;

/**
 * 我的楼盘
 */

public class MyHousingEstateActivity extends BaseMvpActivity {
    @BindView(R.id.myHousingEstateBack)
    ImageView myHousingEstateBack;
    @BindView(R.id.hEBianJ)
    TextView hEBianJ;
    @BindView(R.id.hEAdd)
    EditText hEAdd;
    @BindView(R.id.hEAddShow)
    TextView hEAddShow;
    @BindView(R.id.hEAddXx)
    EditText hEAddXx;
    @BindView(R.id.hEAddXxShow)
    TextView hEAddXxShow;
    @BindView(R.id.hESava)
    ImageView hESava;


    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        // Enters edit mode; the inputs keep any earlier text because they are only hidden, never
        // cleared.
        hEBianJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hEBianJ.setVisibility(View.GONE);
                hEAddXxShow.setVisibility(View.GONE);
                hEAddShow.setVisibility(View.GONE);
                hEAdd.setVisibility(View.VISIBLE);
                hEAddXx.setVisibility(View.VISIBLE);
                hESava.setVisibility(View.VISIBLE);


            }
        });

        // Leaves edit mode and publishes the input text; the edit button returns, so the user can
        // switch modes again.
        hESava.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hEBianJ.setVisibility(View.VISIBLE);
                hEAddShow.setVisibility(View.VISIBLE);
                hEAddXxShow.setVisibility(View.VISIBLE);
                hESava.setVisibility(View.GONE);
                hEAdd.setVisibility(View.GONE);
                hEAddXx.setVisibility(View.GONE);

                // Trimming means text made only of spaces shows as blank in the label.
                String hEAddTv = hEAdd.getText().toString().trim();
                String hEAddXxTv = hEAddXx.getText().toString().trim();
                LogUtils.a(hEAddTv + "-*-" + hEAddXxTv);
                hEAddShow.setText(hEAddTv);
                hEAddXxShow.setText(hEAddXxTv);
            }
        });

        myHousingEstateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.my_housing_estate_activity;
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns null because this screen sends no requests and needs no presenter.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void failure(String msg) {

    }
}
