/*
 * Shows a dialog with a bank name, bank number and user name, obtained through the static create
 * factory and filled by chained setters. The setters only store strings; onCreate copies them into
 * the layout's text views when the dialog is first created, so values set after that are not
 * shown. The cancel icon dismisses the dialog.
 */
package com.torsano.onebuilding.common.widgets.wheelview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torsano.onebuilding.R;

public class BankInfoDialog extends Dialog {

    private String bankName;
    private String bankNumber;
    private String userName;

    /**
     * Applies the DefaultDialog theme, which is the only way to get an instance because the
     * constructor is private.
     */
    public static BankInfoDialog create(Context context) {
        return new BankInfoDialog(context, R.style.DefaultDialog);
    }

    /**
     * Each setter returns this so calls can be chained before show.
     */
    public BankInfoDialog setBankName(String bankName) {
        this.bankName = bankName;
        return this;
    }

    public BankInfoDialog setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
        return this;
    }

    public BankInfoDialog setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    private BankInfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customdialog);
        // findViewById returns null if customdialog lacks one of these ids, which would make the
        // calls below throw.
        ImageView cancel = (ImageView) this.findViewById(R.id.family_wy_bank_cancel);
        TextView name = (TextView)this.findViewById(R.id.tv_bankname);
        TextView num = (TextView)this.findViewById(R.id.tv_banknumber);
        TextView user = (TextView)this.findViewById(R.id.tv_username);
        LinearLayout lin= (LinearLayout) this.findViewById(R.id.ll_wyinfo);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankInfoDialog.this.dismiss();
            }
        });
        // A field never set is null here, so that text view shows nothing.
        name.setText(bankName);
        num.setText(bankNumber);
        user.setText(userName);
    }

}
