/*
 * Shows a screen with only the base activity's layout, whose title text is set to the map label.
 */
package tsou.lib.activity;

import android.os.Bundle;

import tsou.lib.base.TsouProtocolActivity;

/**
 * 当前配置未使用的栏目页面
 */
public class BaiduMapActivity extends TsouProtocolActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainTitleView.setText("地图");
    }
}
