/*
 * Lists the bank cards saved as a JSON array under the "bank" preference and lets the user pick
 * one. The adapter built in configViews wraps the banks list. onResume rebuilds that list from
 * preferences each time the screen returns, so a card added in AddBanksActivity shows up on
 * return. Tapping a row stores that card's name, bank name and number under sName, sBankName and
 * sBankNum and closes the screen, so the opening screen can read the choice from preferences.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.Bank;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyBanksActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.my_banks_rv)
    RecyclerView mRecyclerView;
    @Bind(R.id.add_banks_layout)
    LinearLayout addBanksLayout;
    /**
     * The adapter keeps this exact list object, so it must be cleared and refilled in place, never
     * reassigned.
     */
    private List<Bank> banks = new ArrayList<>();
    /**
     * This list holds the parsed result and may be replaced by Gson, so it is copied into banks
     * afterwards.
     */
    private List<Bank>list=new ArrayList<>();
    private CommonAdapter<Bank> adapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_banks;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        visible(back);
        title.setText("我的银行卡");
        // Looks up the same id the binder already bound and assigns it to the same field.
        mRecyclerView = (RecyclerView) findViewById(R.id.my_banks_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the card's name, card number and bank name.
        adapter=new CommonAdapter<Bank>(this,R.layout.my_banks_item,banks) {
            @Override
            protected void convert(ViewHolder holder, final Bank bank, int position) {
                holder.setText(R.id.name,bank.getName());
                holder.setText(R.id.bank_num,bank.getBackNum());
                holder.setText(R.id.bank_name,bank.getBankName());
                holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The three keys are written before finish, so the opening screen finds
                        // them when it resumes.
                        SharedPreferencesUtil.getInstance().putString("sName",bank.getName());
                        SharedPreferencesUtil.getInstance().putString("sBankName",bank.getBankName());
                        SharedPreferencesUtil.getInstance().putString("sBankNum",bank.getBackNum());
                        finish();
                    }
                });
            }
        };

        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Gson gson = new Gson();
        list.clear();
        banks.clear();
        // With no stored value the parse is skipped, list stays empty after the clear, and the
        // screen shows no cards.
        if (SharedPreferencesUtil.getInstance().getString("bank")!=null) {
            try {
                // The string is parsed as a JSONArray and serialised again before Gson reads it,
                // so malformed text fails here with a JSONException.
                JSONArray bansArray = new JSONArray(SharedPreferencesUtil.getInstance().getString("bank"));
                list = gson.fromJson(bansArray.toString(), new TypeToken<List<Bank>>() {
                }.getType());
            } catch (JSONException e) {
                // On a parse failure list stays empty from the clear above, so no stale cards
                // remain on screen.
                e.printStackTrace();
            }
        }
        // Two stored cards leave banks with two entries, and the adapter then draws two rows.
        banks.addAll(list);
        // adapter is created in configViews, which must already have run when onResume uses it.
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.back, R.id.add_banks_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_banks_layout:
                // No result is requested, because onResume reloads the cards when this screen
                // returns.
                Intent intent=new Intent(this,AddBanksActivity.class);
                startActivity(intent);
                break;
        }
    }
}
