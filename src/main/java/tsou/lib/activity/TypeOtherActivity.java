/*
 * Shows a screen with only the base layout and the title text from TsouConfig.TAB_OTHER_TITLE.
 */
package tsou.lib.activity;

import android.os.Bundle;

import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.config.TsouConfig;

/**
 * 当前配置未使用的栏目页面
 */
public class TypeOtherActivity extends TsouProtocolActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainTitleView.setText(TsouConfig.TAB_OTHER_TITLE);
    }
}
