/*
 * Reads the first row of an account content-provider cursor into an AccountEntity, and supplies
 * the column projections, the provider Uri and a selection string that requires both name and
 * token. The ssoid field is filled only when the installed user center reports version 420 or
 * higher.
 */
package com.heytap.usercenter.accountsdk;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.heytap.usercenter.accountsdk.helper.AccountHelper;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.utils.UCAccountXor8Provider;

@Deprecated
public final class AccountDbHelper {
    public static final String[] accountColumns = {"accountName", "authToken"};
    public static final String[] accountColumnsWithSsoid = {"accountName", "authToken", "ssoid"};
    public static final Uri accountUri = Uri.parse(UCAccountXor8Provider.getProviderUrlUsercenterOpOpenXor8() + "/DBAccountEntity");

    public static String buildNotNullSelection() {
        // Builds "(accountName is not null) AND (authToken is not null)" from the first two
        // projection columns.
        return String.format("%s AND %s", String.format("(%s is not null)", accountColumns[0]), String.format("(%s is not null)", accountColumns[1]));
    }

    public static AccountEntity cursorToAccountEntity(Context context, Cursor cursor) {
        AccountEntity accountEntity = null;

        // A null or empty cursor yields null; with several rows, only the first is read.
        if (cursor != null && cursor.getCount() >= 1) {
            cursor.moveToFirst();
            accountEntity = new AccountEntity();
            // The cursor's projection must include these columns, since they are looked up by
            // name.
            accountEntity.accountName = cursor.getString(cursor.getColumnIndex(accountColumns[0]));
            accountEntity.authToken = cursor.getString(cursor.getColumnIndex(accountColumns[1]));

            // The ssoid column is only available from user center version 420 on
            if (AccountHelper.getUserCenterVersionCode(context) >= 420) {
                accountEntity.ssoid = cursor.getString(cursor.getColumnIndex(accountColumnsWithSsoid[2]));
            }
        }
        return accountEntity;
    }

}
