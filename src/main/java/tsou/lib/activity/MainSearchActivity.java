/*
 * Starts a nearby search in the Baidu Map app, using either the typed text or one of six category
 * icons. initView wires the search button and the icons to onClick. onClick stores the chosen
 * keyword in the shared static AppShareData.str. It then builds an intent URI from that keyword
 * and the coordinates in StaticConstant. If building or launching that intent throws, a dialog
 * offers a download through UpdateSoft.
 */
package tsou.lib.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.UpdateSoft;

/**
 * 附近
 * 
 */
public class MainSearchActivity extends TsouProtocolActivity implements
		View.OnClickListener {

	private Button grabble_bt;
	private EditText grabble_e;

	/**
	 * Category shortcuts; onClick maps each icon id to a fixed search keyword.
	 */
	private ImageView busStationIcon, foodIcon, hotelIcon, gasStationIcon, bankIcon, hospitalIcon;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search);
		initView();
	}

	private void initView() {
		mMainTitleView.setText("附近");
		grabble_bt = (Button) findViewById(R.id.grabble_bt);
		grabble_bt.setOnClickListener(this);
		grabble_e = (EditText) findViewById(R.id.grabble_e);
		// The base class's left title view is hidden, so this screen shows no left title control.
		mMainLeftView.setVisibility(View.GONE);

		busStationIcon = (ImageView) findViewById(R.id.ms_gongjiao);
		foodIcon = (ImageView) findViewById(R.id.ms_meishi);
		hotelIcon = (ImageView) findViewById(R.id.ms_jiudian);
		gasStationIcon = (ImageView) findViewById(R.id.ms_jiayou);
		bankIcon = (ImageView) findViewById(R.id.ms_yinhang);
		hospitalIcon = (ImageView) findViewById(R.id.ms_yiyuan);

		busStationIcon.setOnClickListener(this);
		foodIcon.setOnClickListener(this);
		hotelIcon.setOnClickListener(this);
		gasStationIcon.setOnClickListener(this);
		bankIcon.setOnClickListener(this);
		hospitalIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.grabble_bt:
				// Input that is blank or only whitespace shows a toast and returns before any
				// launch. Otherwise the trimmed text becomes the keyword, so "  银行 " is stored as
				// "银行".
				if ("".equals(grabble_e.getText().toString().trim())) {
					Toast.makeText(mContext, "请输入内容之后再搜索", Toast.LENGTH_SHORT)
							.show();
					return;
				} else {
					AppShareData.str = grabble_e.getText().toString().trim();
				}
				
				break;
				
			case R.id.ms_gongjiao:
				AppShareData.str = "公交站";
				break;
			case R.id.ms_meishi:
				AppShareData.str = "美食";
				break;
			case R.id.ms_jiudian:
				AppShareData.str = "酒店";
				break;
			case R.id.ms_jiayou:
				AppShareData.str = "加油站";
				break;
			case R.id.ms_yinhang:
				AppShareData.str = "银行";
				break;
			case R.id.ms_yiyuan:
				AppShareData.str = "医院";
				break;
				
			// Any other id leaves AppShareData.str as it was, so the launch below reuses the last
			// keyword stored there.
			default:
				break;
			}
			
			// 调用百度地图客户端发起周边搜索POI(即周边搜索）
			Intent intent = Intent.getIntent(
					"intent://map/place/search?query="
							+ Uri.encode(AppShareData.str)
							+ "&location="
							+ StaticConstant.latitude
							+ ","
							+ StaticConstant.longitude
							+ "&radius=5000&src=tsou.jingcaizhangshangtongxiang.activity|精彩掌上桐乡"
							+ "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

			// A URI that does not parse, or no activity able to handle it, throws here or above
			// and ends in the catch block.
			startActivity(intent); // 启动调用
		} catch (Exception e) {

			// Every exception from the try block leads to this download prompt, not only a missing
			// map app.
			AlertDialog.Builder b = new AlertDialog.Builder(this)
					.setTitle("下载提示").setMessage("是否下载百度地图");
			b.setPositiveButton(getString(R.string.yes),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							mToastShow.show("应用正在下载中...稍后将会安装");
							// The global flag is cleared before UpdateSoft's download service
							// starts from this activity.
							TsouConfig.IS_UPDATE = false;
							new UpdateSoft(MainSearchActivity.this, false)
									.startDownService();
						}
					})
					.setNeutralButton(getString(R.string.no),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.cancel();
								}
							}).show();
		}
		
	}

}
