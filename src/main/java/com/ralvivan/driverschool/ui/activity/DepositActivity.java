/*
 * Lets the user request a withdrawal of their wallet balance to an Alipay account or a bank card.
 * initDatas attaches two presenters, asks for the user info and loads the card list stored under
 * "bank". The wallet value from showUserInfo then sets both the shown balance and the upper limit
 * for an amount. onResume fills the card panel from the selected card in preferences, or else the
 * first listed one. onClick switches the payout method and checks the amount and destination, and
 * deposit sends the request, whose outcome arrives in showApplyWithDrawal or showError.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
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
import com.ralvivan.driverschool.bean.Applywithdrawal;
import com.ralvivan.driverschool.bean.Bank;
import com.ralvivan.driverschool.bean.UserInfo;
import com.ralvivan.driverschool.ui.contract.ApplyWithDrawalContract;
import com.ralvivan.driverschool.ui.contract.UserInfoContract;
import com.ralvivan.driverschool.ui.presenter.ApplyWithDrawalPresenter;
import com.ralvivan.driverschool.ui.presenter.UserInfoPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DepositActivity extends BaseActivity implements
        ApplyWithDrawalContract.View, UserInfoContract.View {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.rest_m_tv)
    TextView restMTv;

    @Bind(R.id.line1)
    View line1;
    @Bind(R.id.et_money)
    EditText etMoney;
    @Bind(R.id.tv_allMoney)
    TextView tvAllMoney;

    @Bind(R.id.to_alipay_img)
    ImageView toAlipayImg;
    @Bind(R.id.to_alipay_layout)
    LinearLayout toAlipayLayout;


    @Bind(R.id.line2)
    View line2;
    @Bind(R.id.to_bank_img)
    ImageView toBankImg;
    @Bind(R.id.to_bank_layout)
    RelativeLayout toBankLayout;



    @Bind(R.id.line3)
    View line3;
    @Bind(R.id.bank_img)
    ImageView bankImg;
    @Bind(R.id.bank_info_tv)
    TextView bankInfoTv;
    @Bind(R.id.action_img)
    ImageView actionImg;
    @Bind(R.id.add_bank_layout)
    LinearLayout addBankLayout;
    @Bind(R.id.bank_info_layout)
    LinearLayout bankInfoLayout;
    @Bind(R.id.rl_addbank)
    RelativeLayout rlAddbank;
    @Bind(R.id.withdrawal)
    TextView withdrawal;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.left_title)
    TextView leftTitle;

    private ApplyWithDrawalPresenter presenter;
    private UserInfoPresenter infopersenter;

    /**
     * Payout method sent with the request; it starts as the Alipay value and is switched by the
     * two method rows in onClick.
     */
    private String source = "支付宝";
    private float amount = 0;


    /**
     * Text sent as where the money goes: the typed Alipay account, or a card summary built from
     * the labels below.
     */
    private String destination;

    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.bank_num)
    TextView bankNum;
    @Bind(R.id.bank_name)
    TextView bankName;
    @Bind(R.id.rl_bank)
    RelativeLayout rlBank;
    @Bind(R.id.monerynum)
    LinearLayout monerynum;
    /**
     * wallet and canDeposit both come from showUserInfo; until it arrives canDeposit is 0, so
     * every amount fails the upper-limit check.
     */
    private double wallet = 0;
    private float canDeposit;
    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.password)
    LinearLayout password;
    @Bind(R.id.et_pliyacount)
    EditText etPliyacount;
    /**
     * Cards decoded from the "bank" preference; stays empty when none is stored or it fails to
     * parse.
     */
    private List<Bank> list = new ArrayList<>();

    /**
     * These prefixes join the card fields as holder, bank, then account: for holder A, bank B and
     * number 123 the result is the holder label, A, the bank label, B, the account label and 123,
     * each label padded with two leading spaces.
     */
    private String holderLabel = "  开户人： ";
    private String accountLabel = "  银行账号： ";
    private String bankLabel = "  开户银行： ";

    @Override
    public int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    public void initDatas() {
        // Each presenter is given driverApi and attached to this activity before any request is
        // made through it.
        presenter = new ApplyWithDrawalPresenter(driverApi);
        presenter.attachView(this);
        infopersenter = new UserInfoPresenter(driverApi);
        infopersenter.attachView(this);
        infopersenter.getUserInfo(SharedPreferencesUtil.getInstance().getString("token"));

        Gson gson = new Gson();
        JSONArray bansArray = null;
        // The stored text is first parsed as a JSONArray, so text that is not a JSON array throws
        // JSONException and leaves list empty; Gson then reads the array's text into Bank objects.
        if (SharedPreferencesUtil.getInstance().getString("bank") != null) {
            try {
                bansArray = new JSONArray(SharedPreferencesUtil.getInstance().getString("bank"));
                list = gson.fromJson(bansArray.toString(), new TypeToken<List<Bank>>() {
                }.getType());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }


    @Override
    public void configViews() {
       // Sets the screen title and shows the back button that onClick handles.
       title.setText("提现");
       visible(back);
    }

    @Override
    protected void onResume() {
        // Runs on each return to this screen, so card values stored in preferences while away are
        // shown then. A card saved under sBankNum wins over the list; with neither, bankInfoTv
        // stays as it was and destination keeps its old value.
        super.onResume();
        if (SharedPreferencesUtil.getInstance().getString("sBankNum") == null) {
            if (list.size() > 0) {
                bankInfoTv.setVisibility(View.GONE);
                visible(rlBank);
                name.setText(list.get(0).getName());
                bankNum.setText(list.get(0).getBackNum());
                bankName.setText(list.get(0).getBankName());
                destination = holderLabel + list.get(0).getName() + bankLabel + list.get(0).getBankName() + accountLabel + list.get(0).getBackNum();

            }

        } else {
            bankInfoTv.setVisibility(View.GONE);
            visible(rlBank);
            name.setText(SharedPreferencesUtil.getInstance().getString("sName"));
            bankNum.setText(SharedPreferencesUtil.getInstance().getString("sBankNum"));
            bankName.setText(SharedPreferencesUtil.getInstance().getString("sBankName"));

            destination = holderLabel + SharedPreferencesUtil.getInstance().getString("sName") + bankLabel + SharedPreferencesUtil.getInstance().getString("sBankName") + accountLabel + SharedPreferencesUtil.getInstance().getString("sBankNum");
        }
    }

    @Override
    public void showError(Throwable e) {
        // Hides the progress dialog that deposit opens and shows the error text in a toast.
        Log.i("AAA", "showUserInfo: " + e.getMessage());
        hideDialog();
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    @OnClick({R.id.tv_allMoney, R.id.to_alipay_layout, R.id.to_bank_layout, R.id.add_bank_layout, R.id.withdrawal, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_allMoney:
                // Copies the balance text without its label into the amount box, so a label
                // followed by 12.5 leaves 12.5.
                etMoney.setText(restMTv.getText().toString().replace("可提现金：", ""));

                amount = (float) wallet;
                break;
            case R.id.to_alipay_layout:
                toAlipayImg.setImageResource(R.mipmap.selected);
                toBankImg.setImageResource(R.mipmap.unselected);
                source = "支付宝";
                break;
            case R.id.to_bank_layout:
                toAlipayImg.setImageResource(R.mipmap.unselected);
                toBankImg.setImageResource(R.mipmap.selected);
                source = "银行卡";
                break;
            case R.id.add_bank_layout:
                Intent intent = new Intent(this, MyBanksActivity.class);
                startActivity(intent);
                break;
            case R.id.withdrawal:

                // An amount is accepted only if it has a digit, is greater than 0 and no more than
                // canDeposit. With canDeposit 100, "100" passes, while ".", "0" and "100.01" are
                // rejected.
                if (!TextUtils.isEmpty(etMoney.getText().toString().replace(".", "").trim()) && !(Float.parseFloat(etMoney.getText().toString()) <= 0) && !(Float.parseFloat(etMoney.getText().toString()) > canDeposit)) {


                    Log.i("SSS", "onClick: " + Float.parseFloat(etMoney.getText().toString()));
                    // The Alipay choice needs a typed account, which becomes the destination as
                    // entered.
                    if (source.equals("支付宝")) {
                        if (TextUtils.isEmpty(etPliyacount.getText().toString())) {

                            Toast.makeText(this, "请输入支付宝账户", Toast.LENGTH_SHORT).show();
                        } else {
                            destination = etPliyacount.getText().toString();
                            deposit();
                        }

                    } else {

                        // Cleared first so an account left from an earlier Alipay attempt is not
                        // sent with the bank choice; the card is then picked with the same
                        // precedence as in onResume.
                        destination = null;
                        if (SharedPreferencesUtil.getInstance().getString("sBankNum") == null) {
                            if (list.size() > 0) {


                                destination = holderLabel + list.get(0).getName() + bankLabel + list.get(0).getBankName() + accountLabel + list.get(0).getBackNum();

                            }
                        } else {
                            destination = holderLabel + SharedPreferencesUtil.getInstance().getString("sName") + bankLabel + SharedPreferencesUtil.getInstance().getString("sBankName") + accountLabel + SharedPreferencesUtil.getInstance().getString("sBankNum");
                        }
                        // destination is null when no card is stored or listed.
                        if (destination == null) {

                            Toast.makeText(this, "请添加银行转入账户", Toast.LENGTH_SHORT).show();
                        } else {
                            deposit();
                        }


                    }

                } else {
                    Toast.makeText(this, "请输入可提取金额", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * Needs a non-empty payment password, then shows the progress dialog and sends the token,
     * method, parsed amount, destination and password. The amount is parsed again from the box, so
     * it is the same value the check in onClick passed.
     */
    private void deposit() {
        if (TextUtils.isEmpty(etPassword.getText().toString())) {
            Toast.makeText(this, "请输入支付密码", Toast.LENGTH_SHORT).show();
        } else {
            showDialog();
            presenter.getApplyWithDrawal(SharedPreferencesUtil.getInstance().getString("token"), source, Float.parseFloat(etMoney.getText().toString()), destination, etPassword.getText().toString());

        }
    }
    @Override
    public void showApplyWithDrawal(Applywithdrawal params) {
      hideDialog();
        // Only status 1 counts as accepted; any other status is shown as a wrong payment password.
        if (params.getStatus() == 1) {

            Toast.makeText(this, "提现申请成功,等待后台处理", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "支付密码错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showUserInfo(UserInfo params) {
        Log.i("AAA", "showUserInfo: " + params.toString());
        // The wallet value is shown, kept in wallet for the fill-all button and cast to float as
        // canDeposit, the upper limit checked in onClick.
        wallet = params.getWallet();
        restMTv.setText("可提现金：" + params.getWallet());
        canDeposit = (float) params.getWallet();
        // With a zero balance the withdrawal button is greyed and made unclickable.
        if (params.getWallet() == 0) {
            withdrawal.setBackgroundColor(getResources().getColor(R.color.unacn));
            withdrawal.setClickable(false);
        }
    }
}
