/*
 * Shows one news item at a time from the first channel's list: a title, an optional logo image and
 * a web page of content, with swipe gestures to step through the list. The list is fetched page by
 * page through mCommonAsyncTask, and the callback passes a message code to handler, which calls
 * setData to fill the views. A bottom bar toggles between a cover bar and a comment box, and the
 * static GONE_VISIBLE flag tells the keyboard listener whether to restore the cover when the
 * keyboard hides. Share, collect and send all check that the user is logged in first, and
 * otherwise open LoadOrRegister.
 */
package tsou.lib.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.umeng.api.sns.UMSNSException;
import com.umeng.api.sns.UMSnsService;
import com.umeng.socialize.controller.UMSsoHandler;

import java.lang.reflect.InvocationTargetException;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.base.TsouProtocolActivity;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.common.Async;
import tsou.lib.common.CallClient;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;
import tsou.lib.util.ToastShow;
import tsou.lib.util.Utils;
import tsou.share.UMShareUtil;
import tsou.widget.FriendlyScrollView;
import tsou.widget.KeyboardLayout;
import tsou.widget.XImageView;

/**图文内容*/
@SuppressLint("DefaultLocale")
public class NewsDetailsActivity extends TsouProtocolActivity implements View.OnClickListener {
	
	public static final Integer TASK_GET_ALL_REPORT_COUNT = 1;
	public static final Integer TASK_SEND_REPORT = 2;
	public static final Integer TASK_COLLECTION = 3;
	
	private GestureDetector gestureDetector;
	private FriendlyScrollView scroll;
	private ViewSwitcher mViewSwitcher;
	private ProgressBar mProgressBar;
	private TextView mHelpView;
	private View rootView;
	
	private XImageView mContentImage;
	private TextView mTitleView;
	private LinearLayout mCoverLayout;
	private WebView mWebView;
	
	private LinearLayout mCommentLayout;
	private EditText mCommentsEditText;
	private Button mExpressionBtn;
	private Button mSendView;
	private ImageView mWriteIView;
	private KeyboardLayout mKeyboardLayout;
	private InputMethodManager mInputMethodManager;
	/**
	 * Static, so one value is shared by every instance. A value of 1 means that when the keyboard
	 * hides, the comment box collapses back to the cover bar; 0 keeps the comment box open.
	 */
	private static int GONE_VISIBLE = 0;
	
	private UMShareUtil mUMShareUtil;
	private String mID;
	private String mPageUrl;
	private String mType;
	
	/**
	 * True while the comment box is in emoji mode, with the keyboard hidden. Back then collapses
	 * the box instead of leaving, and showOrHideIMM reads this flag to pick which way to toggle.
	 */
	private boolean mHideFlag = false;
	private boolean isShowDes = true;
	private Bitmap mUploadBitmap;
	private String commentText;
	
	private int pageIndex = 1;
	/**
	 * Always the first channel in the shared list. Its type, type id and channel id drive both the
	 * list request and the comment calls.
	 */
	private ChannelBean channel = AppShareData.channelList.get(0);
	private TsouAdapter adapter;
	/**
	 * The item currently shown, set by setData from adapter's list at showIndex. Share and comment
	 * read its title.
	 */
	private NewsListBean mData;
	private ViewFlipper viewFlipper;
	/**显示的那个新闻**/
	private int showIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The inflated layout is wrapped in a ViewFlipper that fills the screen and is used as the
		// content view.
		viewFlipper = new ViewFlipper(mContext);
		viewFlipper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		rootView = LayoutInflater.from(mContext).inflate(R.layout.news_detail_activity, null);
		viewFlipper.addView(rootView);
		setContentView(viewFlipper);
		
		// The list position from the caller is split into pages of twelve. For example, POSITION
		// 27 gives showIndex 27 % 12 = 3 and pageIndex 27 / 12 + 1 = 3, so the fourth item of page
		// 3.
		showIndex = getIntent().getIntExtra("POSITION", 0) % 12;
		pageIndex = getIntent().getIntExtra("POSITION", 0) / 12 + 1;
		
		// initData starts the list request. Its result later reaches setData through handler,
		// which uses views found in initView.
		initData();
		initView();
		
		mUMShareUtil = new UMShareUtil(this, TsouConfig.APP_WX_ID);
	}
	
	@SuppressWarnings("unchecked")
	private void initData() {
		
		mPageUrl = "News_Page?id=";
		mType = channel.getType();
		
		try {
			// The adapter class is taken from configuration and built through its Context
			// constructor. Each reflection failure is only printed.
			adapter = TsouConfig.ADAPTER_NEWS.getConstructor(Context.class).newInstance(this);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		
		// The adapter starts empty and is bound to the channel's type before the first page is
		// requested.
		adapter.clear();
		adapter.setType(channel.getType(), channel.getTypeid());
		
		getNewsList();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the count on each resume, for example after the user returns from the comment
		// list or the login screen.
		getAllCommentCount();
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	private void initView(){
		// Touches on the scroll view go to this detector, so horizontal flings in
		// CommonGestureListener can change the item.
		gestureDetector = new GestureDetector(new CommonGestureListener());
		scroll = (FriendlyScrollView)rootView.findViewById(R.id.news_sv);
		scroll.setOnTouchListener(onTouchListener);
		scroll.setGestureDetector(gestureDetector);
		
		//评论信息框
		mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		mKeyboardLayout = (KeyboardLayout)rootView.findViewById(R.id.keyboardLayout);
		// The listener reacts to the keyboard hiding, as driven by GONE_VISIBLE.
		mKeyboardLayout.setOnkbdStateListener(new onKybdsChange());
		
		// The right header button shows the comment count, starting at "0". Clicking it opens the
		// comment list for mID.
		mMainRightView.setText("0");
		mMainRightView.setVisibility(View.VISIBLE);
		mMainRightView.setOnClickListener(this);
		mMainTitleView.setText(channel.getTitle());
		
		mViewSwitcher = (ViewSwitcher)rootView.findViewById(R.id.viewSwitcher);
		mProgressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
		mHelpView = (TextView)rootView.findViewById(R.id.listHelpText);
		
		mTitleView = (TextView)rootView.findViewById(R.id.content_title);
		mContentImage = (XImageView)rootView.findViewById(R.id.content_img);
		mExpressionBtn = (Button)rootView.findViewById(R.id.btn_expression);
		mSendView = (Button)rootView.findViewById(R.id.btn_send);
		
		findViewById(R.id.content_share).setOnClickListener(this);
		findViewById(R.id.content_collection).setOnClickListener(this);
		findViewById(R.id.content_share1).setOnClickListener(this);
		findViewById(R.id.content_collection1).setOnClickListener(this);
		
		mCommentsEditText = (EditText)rootView.findViewById(R.id.et_comments);
		mCommentsEditText.setOnClickListener(this);
		
		mWriteIView = (ImageView)rootView.findViewById(R.id.content_write_comment);
		mSendView.setText(R.string.send_list);
		
		mCommentLayout = (LinearLayout)rootView.findViewById(R.id.content_comment_layout);
		mCoverLayout = (LinearLayout)rootView.findViewById(R.id.content_cover_layout);
		
		mWebView = (WebView)rootView.findViewById(R.id.webview);
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSavePassword(false);
	    webSettings.setAllowFileAccess(true);
	    webSettings.setBuiltInZoomControls(false);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		// CallClient gets the switcher that wraps the web view, separate from mViewSwitcher, which
		// getNewsList and onFling drive.
		mWebView.setWebViewClient(new CallClient(this, (ViewSwitcher)findViewById(R.id.viewSwitcherWebLayout)));
		mWebView.requestFocus();
		
		mExpressionBtn.setOnClickListener(this);
        mSendView.setOnClickListener(this);
		mWriteIView.setOnClickListener(this);
		mContentView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click in the activity is dispatched here by view id.
		if(v.getId() == R.id.main_right_btn){
			Skip skip = new Skip(this);
			skip.skipToCommentActivity(mID, mType, "评论列表");
		}else if(v.getId() == R.id.listHelpText){
			mHelpView.setText(R.string.data_loading);
			mProgressBar.setVisibility(View.VISIBLE);
			getNewsList();
			mHelpView.setOnClickListener(null);
		}else if(v.getId() == R.id.et_comments){
			// Forcing the flag to true makes showOrHideIMM take its show-keyboard branch, leaving
			// the comment box in text mode.
			mHideFlag = true;
			showOrHideIMM();
		}else if(v.getId() == R.id.content_collection1 || v.getId() == R.id.content_collection){
			collect();
		}else if(v.getId() == R.id.btn_expression){
            showOrHideIMM();
        }else if (v.getId() == R.id.btn_send) {
            speakView();
        }else if(v.getId() == R.id.content_share1 || v.getId() == R.id.content_share){
        	if(isUserLogin()){
        		// The share text is the title in braces, followed by the server base,
        		// "News_Page?id=" and the item id.
        		String strShare = "{"+mData.getTitle()+"}"+NetworkConstant.sPortServe()+mPageUrl+mID;
        		
        		// With DETAIL_SHARE_TYPE 1 the UMShareUtil wrapper is used. Any other value uses
        		// UMSnsService, and a share is recorded on the server only when that call reports
        		// UPDATED.
        		if(TsouConfig.DETAIL_SHARE_TYPE == 1){
        			mUMShareUtil.share(strShare);
        		}else{
        			UMSnsService.share(this, strShare,
    						new UMSnsService.DataSendCallbackListener() {

    					@Override
    					public void onDataSendFinished(UMSnsService.RETURN_STATUS status,
    							UMSnsService.SHARE_TO platform) {
    						if(status == UMSnsService.RETURN_STATUS.UPDATED){
    	        				mCommonAsyncTask.taskShareAdd(mID, mType, mData.getTitle(), null);
    	        			}
    					}

    					@Override
    					public void onDataSendFailedWithException(
    							UMSNSException e, UMSnsService.SHARE_TO platform) {
    					}
    				});
        		}
        	}else {
				startActivity(new Intent(this,LoadOrRegister.class).
						putExtra("Extra", LoadOrRegister.TASK_FINISH));
			}
        }else if(v.getId() == R.id.content_write_comment){
        	// Swaps the cover bar for the comment box and opens the keyboard. GONE_VISIBLE 1 makes
        	// the box collapse again when the keyboard is dismissed.
        	mCoverLayout.setVisibility(View.GONE);
        	mCommentLayout.setVisibility(View.VISIBLE);
        	openKeyboard();
	    	mCommentsEditText.requestFocus();
        	GONE_VISIBLE = 1;
        }
	}
	
	private void collect() {
		if(isUserLogin()){
			mCommonAsyncTask.taskCollection(mType, mID, null);
		}else{
			Intent intent = new Intent();
			intent.setClass(NewsDetailsActivity.this, LoadOrRegister.class);
			intent.putExtra("Extra", LoadOrRegister.TASK_FINISH);
			startActivity(intent);
		}
	}
	
    /**
     * Sends the typed comment for the current item. It needs a login, a network connection and
     * text that is not empty after trimming. On success the box is cleared, the keyboard is closed
     * and the count is refreshed.
     */
    private void speakView() {
    	if(isUserLogin()){
    		if(Utils.isConnect(mContext)) {
                commentText = mCommentsEditText.getText().toString().trim();
                if (!"".equals(commentText)) {
                	// mUploadBitmap is passed along with the comment text.
                	mCommonAsyncTask.taskSendReport(mID, mType, mData.getTitle(), commentText, mUploadBitmap, new Async.TaskStatusListener<AsyncResult<Integer>>() {
    					
    					@Override
    					public void onResult(AsyncResult.ResultType status, AsyncResult<Integer> t,
    							Async.LoadedFrom loadedFrom) {
    						if(status == AsyncResult.ResultType.SUCCESS){
    							mCommentsEditText.setText("");
    	        				mCommentsEditText.clearFocus();
    	        				closeKeyboard();
    	        				getAllCommentCount();
    	        			}
    					}
    				});
                } else {
                	mToastShow.show("请输入内容之后再评论");
                }
            } else {
                mToastShow.show();
            }
    	}else {
			Intent intent = new Intent();
			intent.setClass(NewsDetailsActivity.this, LoadOrRegister.class);
			intent.putExtra("Extra", LoadOrRegister.TASK_FINISH);
			startActivity(intent);
		}
    }

	private void getAllCommentCount(){
		// When DETAIL_SHOW_COUNT is off, the right button keeps the "0" set in initView.
		if(TsouConfig.DETAIL_SHOW_COUNT){
			mCommonAsyncTask.taskGetAllCommentCount(mType, mID, new Async.TaskStatusListener<AsyncResult<Integer>>() {
				
				@Override
				public void onResult(AsyncResult.ResultType status, AsyncResult<Integer> t,
						Async.LoadedFrom loadedFrom) {
					if(status == AsyncResult.ResultType.SUCCESS){
	    				mMainRightView.setText(String.valueOf(t.getT()));
	    			}else{
	    				mMainRightView.setText("0");
	    			}
				}
			});
		}
	}
	
	/**
	 * Toggles between emoji mode and text mode. Emoji mode hides the keyboard, tags the button
	 * with 1 and shows the keyboard icon. GONE_VISIBLE 0 keeps the keyboard-hide listener from
	 * collapsing the box during that switch. Text mode shows the keyboard, clears the tag and sets
	 * GONE_VISIBLE 1.
	 */
	private void showOrHideIMM() {
        //隐藏软键盘  
        if (!mHideFlag) {
        	GONE_VISIBLE = 0;
            mInputMethodManager.hideSoftInputFromWindow(mExpressionBtn.getWindowToken(), 0);
            showFace();
            mExpressionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.keyboard));
            mHideFlag = true;
        } else {
        	GONE_VISIBLE = 1;
            mInputMethodManager.showSoftInput(mCommentsEditText ,0);
            hideFace();
            mExpressionBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.expression));
            mHideFlag = false;
        }
    }

    private void showFace() {
    	mExpressionBtn.setTag(1);
    }

    private void hideFace() {
    	mExpressionBtn.setTag(null);
    }

    private void openKeyboard(){
		// Both calls are made with SHOW_FORCED, so the keyboard opens even though the edit text
		// was only just made visible.
		mInputMethodManager.showSoftInput(mCommentsEditText, InputMethodManager.SHOW_FORCED);
        mInputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
	private void closeKeyboard() {
        mInputMethodManager.hideSoftInputFromWindow(mKeyboardLayout.getWindowToken(), 0);
    }
		
	class onKybdsChange implements KeyboardLayout.onKybdsChangeListener{
		@Override
		public void onKeyBoardStateChange(int state) {
			switch(state){
	        // When KeyboardLayout reports the keyboard hidden, the cover bar comes back only if
	        // GONE_VISIBLE is 1. After the emoji toggle has set it to 0, the comment box stays open.
	        case KeyboardLayout.KEYBOARD_STATE_HIDE:
	        	if(GONE_VISIBLE == 1){
	        		mCoverLayout.setVisibility(View.VISIBLE);
		        	mCommentLayout.setVisibility(View.GONE);
	        	}
	        	break;
			}
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Forwards the result of a social sign-in flow to the handler registered for this request
        // code, if there is one.
        UMSsoHandler ssoHandler = mUMShareUtil.getController().getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
           ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys other than back return false and are not consumed.
		boolean flag = false;
		
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// In emoji mode, back closes the comment box and is consumed, so the activity stays
			// open.
			if(mHideFlag){
				mCoverLayout.setVisibility(View.VISIBLE);
		    	mCommentLayout.setVisibility(View.GONE);
		    	mHideFlag = false;
			}else{
				flag = super.onKeyDown(keyCode, event);
			}
		}
		
		return flag;
	}
	
	private void setData(){
		// showIndex must be within the adapter list here. onFling checks it against the size, and
		// handler case 2 clamps it, before calling.
		mData = (NewsListBean)adapter.getList().get(showIndex);
		
		mID = mData.getIid();
		System.out.println("NEWS  ID:" + mID);
		// The count is fetched again because mID has just changed.
		getAllCommentCount();
		
		//标题
		mTitleView.setText(mData.getTitle());
		//图片
		if(mData.getLogo() != null && !mData.getLogo().equals("0.gif")){
			mContentImage.setVisibility(View.VISIBLE);
			mContentImage.setImageURL(mData.getLogo(), true);
		}else {
			mContentImage.setVisibility(View.GONE);
		}
		//内容
		String url = NetworkConstant.sPortServe() + "News_Content?id="+mID;
		mWebView.loadUrl(url);

		// Child 0 is the loading view. Moving to child 1 shows the content once an item is set,
		// and onFling switches back before fetching another page.
		if(mViewSwitcher.getDisplayedChild() == 0){
			mViewSwitcher.showNext();
		}
	}
	
	/**获取新闻列表*/
	private void getNewsList(){
		
		// Requests page pageIndex of the channel and maps the result to a handler message: 0 for
		// items, 1 to offer a retry, 2 for no more data.
		mCommonAsyncTask.taskGetList(channel.getChid(), channel.getType(), channel.getTypeid(), null, pageIndex, new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
			
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<TsouBean> result, Async.LoadedFrom loadedFrom) {
				if(result.type == AsyncResult.ResultType.SUCCESS){
					
					// A success with no items is treated as a failure, not as the end of the list.
					if(result.list != null && result.list.size() > 0){
						adapter.refreshNews(result.list);
						handler.sendEmptyMessage(0);
					}else{
						handler.sendEmptyMessage(1);
					}
				}else if(result.type == AsyncResult.ResultType.EMPTY) {
					handler.sendEmptyMessage(2);
				}else if(result.type == AsyncResult.ResultType.FAILED || result.type == AsyncResult.ResultType.ERROR){
					handler.sendEmptyMessage(1);
				}
			}
		});
	}
	
	/**
	 * Runs the result of the list request on the main thread, where the views can be changed.
	 */
	private Handler handler = new Handler(){
		
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			// New items are in the adapter, so the item at showIndex is shown.
			case 0:
				setData();
				break;
			case 1://数据加载失败
				// The loading text becomes a retry prompt, and onClick's listHelpText branch
				// reloads the same page.
				mProgressBar.setVisibility(View.GONE);
				mHelpView.setText(R.string.data_load_try);
				mHelpView.setOnClickListener(NewsDetailsActivity.this);
				break;
			case 2://数据加载结束
				// onFling moved showIndex past the end before asking for the next page. Since that
				// page is empty, the index is pulled back to the last loaded item, if there is one.
				showIndex = adapter.getList().size() - 1;
				if(showIndex >= 0){
					setData();
				}
				ToastShow.getInstance(mContext).show("已经是最后一页了");
				mProgressBar.setVisibility(View.GONE);
				mHelpView.setText("");
				mHelpView.setOnClickListener(null);
				break;
			}
		};
	};
	
	private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The detector's result decides whether the scroll view treats the touch as handled.
			return gestureDetector.onTouchEvent(event);
		}
	};
	
	private class CommonGestureListener extends GestureDetector.SimpleOnGestureListener{

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning false on down leaves normal scrolling to the scroll view.
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			
			
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
			super.onShowPress(e);
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			
			boolean flag = true;
			
			// A drag more than 300 pixels to the left moves to the next item. For example, from x
			// 800 to x 400 is 400 pixels, which counts.
			if(e1.getX() - e2.getX() > 300){

				//向左滑动
				showIndex = showIndex + 1;
				if(showIndex < adapter.getList().size()){
					
					setData();
					// Scrolling to the top is posted with a short delay, so it runs after setData
					// has updated the views.
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							scroll.fullScroll(View.FOCUS_UP);
							
						}
					}, 1);
					
					scroll.setAnimation(AnimationUtils.loadAnimation(NewsDetailsActivity.this, R.anim.slide_in_right));
				}else{
					// Past the end of the loaded list, the loading view is shown and the next page
					// is requested. showIndex stays one past the end until handler sets an item or
					// clamps it.
					if(mViewSwitcher.getDisplayedChild() == 1){
						mViewSwitcher.showPrevious();
					}
					pageIndex++;
					getNewsList();
				}
				
			}else if (e1.getX() - e2.getX() < -300) {
				
				if(showIndex > 0){
					showIndex = showIndex - 1;
					setData();
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							scroll.fullScroll(View.FOCUS_UP);
							
						}
					}, 1);
					scroll.setAnimation(AnimationUtils.loadAnimation(NewsDetailsActivity.this, android.R.anim.slide_in_left));
				}else{
					ToastShow.getInstance(mContext).show("已经是第一页了");
				}
			}else{
				// A shorter horizontal movement is not a fling here, so false lets the scroll view
				// handle it.
				flag = false;
			}

			return flag;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
		
	}
}
