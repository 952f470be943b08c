/*
 * Lets the user enter a holder name, a card number and a bank name, and appends them as a Bank to
 * a list kept as JSON under the "bank" preference. initDatas loads any stored list first, so a new
 * card is added to the saved ones instead of replacing them. Tapping add_tv checks that no field
 * is empty, runs the number through PhoneUtils.matchLuhn, writes the whole list back and finishes;
 * back finishes without saving anything.
 */
package com.ralvivan.driverschool.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.Bank;
import com.ralvivan.driverschool.utils.PhoneUtils;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class AddBanksActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.name_layout)
    LinearLayout nameLayout;
    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.card_num_layout)
    LinearLayout cardNumLayout;
    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.bank_layout)
    LinearLayout bankLayout;
    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.name_tv)
    EditText nameTv;
    @Bind(R.id.bank_num_tv)
    EditText bankNumTv;
    @Bind(R.id.bank_name_tv)
    EditText bankNameTv;
    @Bind(R.id.content_layout)
    RelativeLayout contentLayout;
    @Bind(R.id.add_tv)
    TextView addTv;

    /**
     * Starts empty, so when nothing is stored or the stored text cannot be parsed there is still a
     * list to append to.
     */
    private List<Bank> banks = new ArrayList<>();



    @Override
    public int getLayoutId() {
        return R.layout.activity_add_banks;
    }

    @Override
    public void initDatas() {
        Gson gson = new Gson();
        // The preference is read twice; the null check only skips parsing when no value is stored
        // under "bank".
        if (SharedPreferencesUtil.getInstance().getString("bank") != null) {
            String bankJson = SharedPreferencesUtil.getInstance().getString("bank");
            try {
                // Parsing as a JSONArray first means non-array text throws JSONException, which is
                // printed and leaves banks empty; valid arrays are re-serialized and handed to
                // Gson as a List<Bank>.
                JSONArray jsonArray = new JSONArray(bankJson);
                banks = gson.fromJson(jsonArray.toString(), new TypeToken<List<Bank>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void configViews() {
        title.setText("添加银行卡");
        visible(back,save);
    }


    @OnClick({R.id.back, R.id.add_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add_tv:
                // Names are tested after trimming, as they are saved, so whitespace-only names fail
                // this check.
                if(TextUtils.isEmpty(nameTv.getText().toString().trim())
                        ||TextUtils.isEmpty(bankNumTv.getText().toString())
                        ||TextUtils.isEmpty(bankNameTv.getText().toString().trim())){
                    Toast.makeText(mContext,"所有项都不能为空",Toast.LENGTH_SHORT).show();
                }else{
                    // The Luhn check sees the number exactly as typed, while the trimmed number is
                    // what gets saved, so surrounding spaces reach matchLuhn.
                    if(PhoneUtils.matchLuhn(bankNumTv.getText().toString())){
                        Gson gson = new Gson();
                        Bank bank = new Bank();
                        bank.setName(nameTv.getText().toString().trim());
                        bank.setBackNum(bankNumTv.getText().toString().trim());
                        bank.setBankName(bankNameTv.getText().toString().trim());
                        banks.add(bank);
                        // The full list, old cards plus the new one, is rewritten each time, and
                        // no check stops the same card being stored twice.
                        SharedPreferencesUtil.getInstance().putString("bank",gson.toJson(banks));
                        finish();
                    }else {
                        Toast.makeText(mContext, "银行卡不正确", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }
}
