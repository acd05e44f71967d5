/*
 * Shows the personal center menu. Every entry first checks for a logged-in user, then opens the
 * matching list through Skip, or the collection screen.
 */
package tsou.lib.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;

/**
 * 个人中心: 当前用户的评论, 分享, 收藏, 购物车, 订单, 地址
 */
public class PersonalCenterActivity extends TsouProtocolActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_center);
        mMainTitleView.setText("个人中心");
        int[] ids = { R.id.personal_comment, R.id.personal_share, R.id.personal_collection, R.id.personal_shopping,
                R.id.personal_order, R.id.personal_address };
        // All six entries share one handler, which tells them apart by view id.
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // If the user is not logged in, the login page opens instead. TASK_FINISH makes it simply
        // close after login, so the user must tap the entry again.
        if (!isUserLogin()) {
            startActivity(new Intent(this, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_FINISH));
            return;
        }
        Skip skip = new Skip(this);
        Intent intent;
        if (v.getId() == R.id.personal_comment) {
            intent = skip.getListIntent(TypeConstant.COMMENT, TypeConstant.ID_0, "", getString(R.string.my_comment));
        } else if (v.getId() == R.id.personal_share) {
            intent = skip.getListIntent(TypeConstant.SHARE, TypeConstant.ID_0, "", getString(R.string.my_share));
        } else if (v.getId() == R.id.personal_collection) {
            // Collections do not go through Skip but open MainCollectionActivity with a title
            // extra.
            intent = new Intent(this, MainCollectionActivity.class).putExtra("ExtraTitle", getString(R.string.collection_title));
        } else if (v.getId() == R.id.personal_shopping) {
            // Cart and address lists are opened with "ExtraHasRight" set; the other lists are not.
            intent = skip.getListIntent(TypeConstant.SHOPPING, TypeConstant.ID_0, "", getString(R.string.shopping_cart))
                    .putExtra("ExtraHasRight", true);
        } else if (v.getId() == R.id.personal_order) {
            intent = skip.getListIntent(TypeConstant.ORDER, TypeConstant.ID_0, "", getString(R.string.order));
        } else {
            intent = skip.getListIntent(TypeConstant.ADDRESS, TypeConstant.ID_0, "", getString(R.string.address))
                    .putExtra("ExtraHasRight", true);
        }
        startActivity(intent);
    }
}
