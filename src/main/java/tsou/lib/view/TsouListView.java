/*
 * A configurable list screen whose launching Intent decides what it shows. setIntent reads the
 * type, type ID, channel ID and extra; initView attaches the matching headers, search bar, needs
 * radio group, dividers and footer; setAdapter builds an adapter class from TsouConfig by
 * reflection. getData starts an async fetch through mCommonAsyncTask, and onDataAttached filters
 * each returned page and hands it to the adapter. Pull-to-load, search, radio changes, activity
 * results and the adapters' reflush callback all reload by clearing the adapter and calling
 * getData again. Shopping, address and order-detail types add a cart total, order creation, and
 * payment or receipt confirmation.
 */
package tsou.lib.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.activity.EditBBSReport;
import tsou.lib.activity.EditNeedsFbActivity;
import tsou.lib.activity.NewsDetailsActivity;
import tsou.lib.activity.TsouAddressActivity;
import tsou.lib.activity.WebViewShow;
import tsou.lib.adapter.AddressAdapter;
import tsou.lib.adapter.CommentsAdapter;
import tsou.lib.adapter.HomeListAdapter;
import tsou.lib.adapter.ListColumnAdapter;
import tsou.lib.adapter.NeedsAdapter;
import tsou.lib.adapter.ShoppingAdapter;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AddressBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.DBBean;
import tsou.lib.bean.MyCommentsBean;
import tsou.lib.bean.NeedsBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.OrderBean;
import tsou.lib.bean.ShoppingBean;
import tsou.lib.common.Async;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TsouRescourse;
import tsou.lib.config.TypeConstant;
import tsou.lib.db.NewsDao;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.ToastShow;
import tsou.widget.ADLayout;
import tsou.widget.XListView;

/**
 * Registers itself as the XListView pull listener and item click listener. onClick also serves the
 * title bar's right button, the retry help text and the footer's order button.
 */
public class TsouListView extends BaseView implements XListView.IXListViewListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    private String TAG;
    private ViewSwitcher mViewSwitcher;
    private ProgressBar mProgressBar;
    private TextView mHelpView;
    private EditText mSearchView;
    private XListView mXListView;
    /**
     * Built by setAdapter from the type. getData sends its getPageIndex() with every list request,
     * and most reloads call clear() on it first.
     */
    private TsouAdapter mBaseAdapter;
    private ADLayout mADLayout;
    /**
     * mType becomes SEARCH during a search and is set back to NEEDS when a needs radio button is
     * chosen, so it can differ from the launch type.
     */
    private String mType;
    private String mTypeID;
    private String mChid;
    private String mExtra;
    private boolean mHasRight;
    private View mNeedsView;
    private String mTitle;
    /**
     * The launch type snapshot; the search extra, the SEARCH branch of setAdapter and the
     * item-click routing read it instead of mType.
     */
    private String mOrignalType;
    private String mOrignalTypeID;
    private String mOrignalChid;
    private String mOrignalExtra;

    /**
     * Set by getData and reset when onDataAttached finishes, so onLoadMore skips scroll events
     * that arrive while a request is still open.
     */
    private boolean isLoadData = false;

    private RelativeLayout rlFooter;
    private Button btnOrder;
    private TextView tvTotal;

    /**
     * Only set for the order-detail type; initOrderDetialHeader and the payment branch of onClick
     * read it.
     */
    private OrderBean orderBean;
    private TextView mTvOrderNum;
    private TextView mTvOrderTime;
    private TextView mTvTotalCost;
    private TextView mTvNum;
    private TextView mTvOrderStatus;
    private TextView mTvPayAccount;
    private TextView mTvPayTime;
    private TextView mTvPayStatus;
    private TextView mTvName;
    private TextView mTvPhone;
    private TextView mTvPostcode;
    private TextView mTvAddress;
    /**
     * Written by the header's background address request and read on the UI thread in its
     * onPostExecute.
     */
    private AddressBean addressBean;

    /**
     * Stores, per user, the iids of hidden items for channel 18833; onDataAttached filters against
     * them.
     */
    private NewsDao newsDao;
    
    /**
     * Handed to ShoppingAdapter and AddressAdapter so edits inside a row reload the whole list
     * through flushData.
     */
    public ShoppingAdapter.ReflushListener reflushListener = new ShoppingAdapter.ReflushListener() {
		@Override
		public void reflush() {
			flushData();
		}
	};
	private ToastShow mToastShow;
	private Intent mIntent;

    public TsouListView(Context context) {
        super(context);
        mToastShow = ToastShow.getInstance(context);
    }

    /**
     * setIntent runs first because initView later reads the fields it fills; mIntent is kept so
     * initView can read more extras.
     */
    public TsouListView(Context context, Intent intent) {
        super(context);
        setIntent(intent);
        mIntent = intent;
        mToastShow = ToastShow.getInstance(context);
    }

    /**
     * Drops the current rows and reloads without asking for the ad banner again.
     */
    public void flushData() {
    	mBaseAdapter.clear();
        getData(false);
    }
    
    public ADLayout getADLayout() {
        return mADLayout;
    }

    public BaseAdapter getBaseAdapter() {
        return mBaseAdapter;
    }

    /**
     * For TXT with ID 1100, another activity's decor view is embedded instead, so no list fields
     * are set and no data load starts. Otherwise the steps run in order: layout, footer, header
     * image, dividers, search bar, needs group, order header, ad layout, adapter, and then the
     * first load.
     */
    @Override
    protected void initView() {
        TsouConfig.IS_MAIN_AD = false;
        newsDao = new NewsDao(mContext);
        if (TypeConstant.TXT.equals(mType) && TypeConstant.ID_1100.equals(mTypeID)) {
            mContainer = getLocalActivityManager().startActivity(mIntent.getStringExtra("ExtraTitle"),
                    mIntent.putExtra("ExtraTitleBarAble", false)).getDecorView();
        } else {
            mContainer = inflate(R.layout.list_activity, null);
            // Resource names are built from the type and ID. For example, type A with ID 8 looks
            // up drawable "bg_inbody_A_8". getIdentifier returns 0 when there is no such drawable,
            // and then the layout background stays.
            int resid = mContext.getResources().getIdentifier("bg_inbody_" + mType + "_" + mTypeID, "drawable",
                    mContext.getPackageName());
            if (resid != 0) {
                mContainer.setBackgroundResource(resid);
            }
            mViewSwitcher = (ViewSwitcher) findViewById(R.id.viewSwitcher);
            mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
            mHelpView = (TextView) findViewById(R.id.listHelpText);
            mXListView = (XListView) findViewById(R.id.xListView);
            mXListView.setXListViewListener(this);
            // Cart, address, order and order-detail lists are loaded whole, so pull-to-load-more
            // is switched off for them.
            if (HelpClass.isEqual(mType, TypeConstant.SHOPPING, TypeConstant.ADDRESS, TypeConstant.ORDER,
                    TypeConstant.ORDERDETIAL)) {
                mXListView.setPullLoadEnable(false);
            } else {
                mXListView.setPullLoadEnable(true);
            }

            // The total and order button only exist for the cart and the address picker;
            // onDataAttached hides them again on empty or failed results.
            if (HelpClass.isEqual(mType, TypeConstant.SHOPPING, TypeConstant.ADDRESS)) {
                rlFooter = (RelativeLayout) findViewById(R.id.shopping_footer);
                rlFooter.setVisibility(VISIBLE);
                tvTotal = (TextView) findViewById(R.id.tvTotal);
                btnOrder = (Button) findViewById(R.id.btnOrder);
                btnOrder.setOnClickListener(this);
            }

            if (HelpClass.isEqual(mType, TsouConfig.LISTVIEW_HAS_HEADER_TYPE_ARRAY)) {
                ImageView iv = new ImageView(mContext);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        AbsListView.LayoutParams.WRAP_CONTENT);
                iv.setLayoutParams(lp);
                iv.setImageResource(TsouRescourse.drawable.LIST_VIEW_HEAD_BG);
                mXListView.addHeaderView(iv);
            }

            // The global flag can remove the default divider, and then the per-type config below
            // may put line_a back.
            if (!TsouConfig.LISTVIEW_HAS_DIVIDER) {
                mXListView.setDivider(null);
            }
            // With both arrays present, entry i of the ID array limits type i to those IDs, and a
            // missing or null entry allows every ID. For example, types {A,B} with IDs {{"1"}}: A
            // gets the divider only with ID "1", and B gets it with any ID.
            if (null != TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY && null != TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY) {
                for (int i = 0, length = TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY.length; i < length; i++) {
                    if (HelpClass.isEqual(mType, TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY[i])) {
                        if (TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY.length > i
                                && TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY[i] != null) {
                            if (HelpClass.isEqual(mTypeID, TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY_ARRAY[i])) {
                                mXListView.setDivider(mContext.getResources().getDrawable(R.drawable.line_a));
                            }
                        } else {
                            mXListView.setDivider(mContext.getResources().getDrawable(R.drawable.line_a));
                        }
                    }
                }
            } else {
                if (HelpClass.isEqual(mType, TsouConfig.LIST_HAS_DIVIDER_TYPE_ARRAY)) {
                    mXListView.setDivider(mContext.getResources().getDrawable(R.drawable.line_a));
                }
            }
            // These type overrides run after the config rules, so news and image lists always end
            // with their own divider and selector.
            if (HelpClass.isEqual(mType, TypeConstant.NEWS)) {
                mXListView.setDivider(new ColorDrawable(Color.TRANSPARENT));
                mXListView.setDividerHeight(5);
                mXListView.setSelector(mContext.getResources().getDrawable(R.drawable.news_list_selector));
            }
            if (HelpClass.isEqual(mType, TypeConstant.IMAGE)) {
                mXListView.setDivider(null);
                mXListView.setDividerHeight(0);
                mXListView.setSelector(mContext.getResources().getDrawable(R.drawable.news_list_selector));
            }

            // The built-in rules and the config arrays below can only switch the search bar on,
            // never off. SEARCH screens follow the boolean "DATA" extra, which defaults to true.
            boolean isNeedSearch = false;
            if (TypeConstant.SEARCH.equals(mType)) {
                isNeedSearch = mIntent.getBooleanExtra("DATA", true);
            } else if (TypeConstant.NEWS.equals(mType)) {
                if (HelpClass.isEqual(mTypeID, "100", "8")) {
                    isNeedSearch = true;
                }
            } else if (TypeConstant.NEEDS.equals(mType)) {
                if (HelpClass.isEqual(mTypeID, "8")) {
                    isNeedSearch = true;
                }
            } else if (TypeConstant.COMPANY.equals(mType)) {
                if (HelpClass.isEqual(mTypeID, "8")) {
                    isNeedSearch = true;
                }
            }
            String[] searchTypeArray = TsouConfig.SEARCH_TYPE_ARRAY;
            String[][] searchTypeIdArray = TsouConfig.SEARCH_TYPEID_ARRAY;
            // Uses the same index pairing as the divider arrays: when the ID array is null or has
            // no entry i, any ID of a matching type gets the bar.
            if (null != searchTypeArray) {
                for (int i = 0, length = searchTypeArray.length; i < length; i++) {
                    if (HelpClass.isEqual(mType, searchTypeArray[i])) {
                        if (null != searchTypeIdArray && searchTypeIdArray.length > i) {
                            if (HelpClass.isEqual(mTypeID, searchTypeIdArray[i])) {
                                isNeedSearch = true;
                            }
                        } else {
                            isNeedSearch = true;
                        }
                    }
                }
            }
            // Inserted at index 0 of the list's parent, so the search bar sits above the list
            // rather than scrolling as a list header.
            if (isNeedSearch) {
                ((ViewGroup) mXListView.getParent()).addView(initSearchView(), 0);
            }

            // The needs group is only built here when needs share one screen. Its first button is
            // checked while mBaseAdapter is still null, so that check only sets mExtra from the
            // button's tag; the load at the end of initView then uses it.
            if (TypeConstant.NEEDS.equals(mType)) {
                if (!TsouConfig.NEEDS_SEPARATE) {
                    initNeedsView();
                    ((ViewGroup) mXListView.getParent()).addView(mNeedsView, 0);
                }
            }

            // Reads orderBean, which setIntent only fills for this same type.
            if (TypeConstant.ORDERDETIAL.equals(mType)) {
                View view = initOrderDetialHeader();
                mXListView.addHeaderView(view);
            }
            
            int resId = mContext.getResources().getIdentifier("ad_gallery_" + mType + "_" + mTypeID, "layout",
                    mContext.getPackageName());

            mADLayout = new ADLayout(mContext, resId);

            AbsListView.LayoutParams p = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT);
            // Custom ad indicator drawables are applied only when both the selected and unselected
            // variants exist.
            int selected = mContext.getResources().getIdentifier("bg_roll2_" + mType + "_" + mTypeID, "drawable",
                    mContext.getPackageName());
            int unSelected = mContext.getResources().getIdentifier("bg_roll_" + mType + "_" + mTypeID, "drawable",
                    mContext.getPackageName());
            if (selected != 0 && unSelected != 0) {
                mADLayout.setSelectRescource(selected, unSelected);
            }
            mADLayout.setLayoutParams(p);
            // Stays hidden until the ad task in getData reports success.
            mADLayout.setVisibility(GONE);

            // Reflection failures while building the adapter are printed rather than propagated,
            // so initView still reaches the first load.
            try {
                setAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only this first load passes true, so the ad banner is requested once per screen.
            getData(true);
        }
    }

    /**
     * Fills the order fields at once from orderBean. The shipping address is fetched in the
     * background using orderBean.getAddr() as the id, and those four views are set only if the
     * reply parses.
     */
    private View initOrderDetialHeader() {
        View headerBlock = LayoutInflater.from(getContext()).inflate(R.layout.block_product_order_details_header, null);
        this.mTvOrderNum = (TextView) headerBlock.findViewById(R.id.orderNum);
        this.mTvOrderTime = (TextView) headerBlock.findViewById(R.id.orderTime);
        this.mTvTotalCost = (TextView) headerBlock.findViewById(R.id.totalCost);
        this.mTvNum = (TextView) headerBlock.findViewById(R.id.num);

        this.mTvPayStatus = (TextView) headerBlock.findViewById(R.id.payStatus);
        this.mTvPayAccount = (TextView) headerBlock.findViewById(R.id.payAccount);
        this.mTvOrderStatus = (TextView) headerBlock.findViewById(R.id.orderStatus);
        this.mTvPayTime = (TextView) headerBlock.findViewById(R.id.payTime);
        this.mTvName = (TextView) headerBlock.findViewById(R.id.name);
        this.mTvPhone = (TextView) headerBlock.findViewById(R.id.phone);
        this.mTvPostcode = (TextView) headerBlock.findViewById(R.id.postcode);
        this.mTvAddress = (TextView) headerBlock.findViewById(R.id.address);

        this.mTvOrderNum.setText(orderBean.getOrdernum());
        this.mTvOrderTime.setText(orderBean.getRegtime());
        this.mTvTotalCost.setText(orderBean.getPrice());
        this.mTvNum.setText(orderBean.getNum());
        this.mTvPayStatus.setText(orderBean.getPayStatusString());
        this.mTvOrderStatus.setText(orderBean.getSendStatusString());
        this.mTvPayAccount.setText(orderBean.getPayInfo());
        this.mTvPayTime.setText(orderBean.getPayTime());

        new AsyncTask<String, Void, Integer>() {

            @Override
            protected Integer doInBackground(String... params) {

                String httpUrl = "Address_Json?id=" + params[0];

                Type listType = new TypeToken<AddressBean>() {

                }.getType();
                Gson gson = new Gson();

                try {
                    String JSONString = Protocol.getInstance(mContext).getJsonData(httpUrl);
                    // Result 1 means addressBean was parsed. A null reply, "[]", an empty string
                    // (which falls through to the final return) or any exception all give 0.
                    if (JSONString == null) {
                        return 0;
                    } else if (JSONString.isEmpty() || JSONString.equals("[]")) {
                        if (JSONString.equals("[]")) {
                            // 表示无法获取到该数据
                            return 0;
                        }
                    } else {
                        TsouListView.this.addressBean = gson.fromJson(JSONString, listType);
                        return 1;
                    }
                } catch (Exception e) {
                    return 0;
                }
                return 0;

            }

            @Override
            protected void onPostExecute(Integer result) {
                // On 0 the address views keep whatever the layout holds.
                if (result == 1) {
                    mTvName.setText(addressBean.getRealname());
                    mTvPhone.setText(addressBean.getTel());
                    mTvPostcode.setText(addressBean.getPostcode());
                    mTvAddress.setText(addressBean.getAddress());
                }

            };

        }.execute(orderBean.getAddr());

        return headerBlock;
    }

    /**
     * The inflated root is itself a RadioGroup. Each RadioButton gets its child index as its id,
     * so non-button children still use up indices, and doSearch can clear the choice with
     * check(-1). Each button's tag holds the needs type sent as mExtra.
     */
    private void initNeedsView() {
        mNeedsView = View.inflate(mContext, R.layout.list_needs_part, null);
        RadioGroup rg = (RadioGroup) mNeedsView;
        for (int i = 0, len = rg.getChildCount(); i < len; i++) {
            View v = rg.getChildAt(i);
            if (v instanceof RadioButton) {
                RadioButton rb = (RadioButton) v;
                rb.setId(i);
                rb.setTextColor(mContext.getResources().getColorStateList(R.color.needs_radio_button_color));
                rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Both the newly checked and the unchecked button fire; only the checked
                        // one reloads.
                        if (isChecked) {
                            // Leaves any active search by resetting mType, and the next line
                            // replaces the search extra with the button's tag.
                            mType = TypeConstant.NEEDS;
                            mExtra = buttonView.getTag().toString();

                            if (mBaseAdapter instanceof NeedsAdapter) {
                                ((NeedsAdapter) mBaseAdapter).setNeedsType(mExtra);
                            }

                            if (mBaseAdapter != null) {
                                mBaseAdapter.clear();
                                // Clears the query so the box does not suggest the new list is
                                // still filtered.
                                if (mSearchView != null)
                                    mSearchView.setText("");
                                getData(false);
                            }
                        }
                    }

                });

                if (i == 0) {
                    rb.setChecked(true);
                }
            }
        }
    }

    private View initSearchView() {
        View view = View.inflate(mContext, R.layout.list_search_part, null);

        mSearchView = (EditText) view.findViewById(R.id.search_EditText);
        mSearchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter sends both DOWN and UP; only the UP or the IME search action
                // runs the query. Returning true consumes every editor action either way.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (event != null && event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String str = "";
                    if (v != null) {
                        str = v.getText().toString().trim();
                    }
                    doSearch(str);
                }
                return true;
            }
        });

        return view;
    }

    /**
     * Clearing the radio selection fires onCheckedChanged with false only, so it does not start a
     * second load.
     */
    private void doSearch(String str) {
        if (null != mNeedsView) {
            ((RadioGroup) mNeedsView).check(-1);
        }

        // The search extra has the form "query||type". For example, "shoes" on a type X screen
        // sends "shoes||X", which setAdapter splits the same way when a screen opens as SEARCH.
        mExtra = str + "||" + mOrignalType;
        mBaseAdapter.clear();
        mType = TypeConstant.SEARCH;
        getData(false);
    }

    /**
     * A SUCCESS result with an empty list changes nothing but the loading flag. The second
     * ViewSwitcher child is shown the first time rows arrive, and later pages leave it as it is.
     */
    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
        if (result.type == AsyncResult.ResultType.SUCCESS) {
            if (result.list != null && result.list.size() > 0) {
                if (mViewSwitcher.getDisplayedChild() == 0) {
                    mViewSwitcher.showNext();
                }
                if (TypeConstant.SHOPPING.equals(mType)) {
                    rlFooter.setVisibility(VISIBLE);
                    setTotalMoneyText(result.list);
                } else if (TypeConstant.ADDRESS.equals(mType)) {
                    rlFooter.setVisibility(VISIBLE);
                    tvTotal.setText("选择完地址后点击下定单");
                }
                // When needs are split into separate screens, the server's mixed list is narrowed
                // to rows whose type equals this screen's ID. If none match, the screen shows the
                // empty state and returns early, clearing isLoadData itself because the final line
                // is skipped.
                if (HelpClass.isEqual(mOrignalType, TypeConstant.NEEDS) && TsouConfig.NEEDS_SEPARATE) {
                    List data = new ArrayList();
                    for (TsouBean bean : result.list) {
                        if (HelpClass.isEqual(((NeedsBean) bean).getType(), mTypeID)) {
                            data.add(bean);
                        }
                    }
                    if (data.size() == 0) {
                        mProgressBar.setVisibility(View.GONE);
                        mHelpView.setText(R.string.data_load_empty);
                        mHelpView.setOnClickListener(null);
                        mXListView.stopLoadMoreEnd();

                        if (HelpClass.isEqual(mType, TypeConstant.SHOPPING, TypeConstant.ADDRESS)) {
                            rlFooter.setVisibility(View.GONE);
                        }
                        isLoadData = false;
                        return;
                    }
                    result.list = data;
                }
                List<Integer> list = new ArrayList<Integer>();
                List<NewsListBean> tempList = new ArrayList<NewsListBean>();

                // For channel 18833, rows whose iid the current user hid earlier are removed.
                // Indices are collected first and the beans removed afterwards, so removal does
                // not shift the scan. For example, in a page of 5 with rows 1 and 3 hidden, 3 rows
                // remain.
                if (mChid.equals("18833")) {

                    List<DBBean> listDB = newsDao.queryByUID(AppShareData.xlh);
                    if (listDB != null && listDB.size() > 0) {

                        for (int j = 0; j < result.list.size(); j++) {
                            for (int i = 0; i < listDB.size(); i++) {
                                if (((NewsListBean) result.list.get(j)).getIid().equals(listDB.get(i).getIid())) {
                                    list.add(j);
                                    break;
                                }
                            }
                        }

                        for (int k = 0; k < list.size(); k++) {
                            System.out.println(list.get(k));
                            tempList.add((NewsListBean) result.list.get(list.get(k)));
                        }
                        for (int m = 0; m < tempList.size(); m++) {
                            result.list.remove(tempList.get(m));
                        }

                    }
                }

                // Receives the page after both filters above.
                mBaseAdapter.refresh(result.list);
                mXListView.stopLoadMore();
            }
        } else if (result.type == AsyncResult.ResultType.EMPTY) {
            mProgressBar.setVisibility(View.GONE);
            mHelpView.setText(R.string.data_load_empty);
            mHelpView.setOnClickListener(null);
            mXListView.stopLoadMoreEnd();

            if (HelpClass.isEqual(mType, TypeConstant.SHOPPING, TypeConstant.ADDRESS)) {
                rlFooter.setVisibility(View.GONE);
            }
        } else if (result.type == AsyncResult.ResultType.FAILED || result.type == AsyncResult.ResultType.ERROR) {
            mProgressBar.setVisibility(View.GONE);
            mHelpView.setText(R.string.data_load_try);
            mHelpView.setOnClickListener(this);
            mXListView.stopLoadMore();

            if (HelpClass.isEqual(mType, TypeConstant.SHOPPING, TypeConstant.ADDRESS)) {
                rlFooter.setVisibility(View.GONE);
            }
        }
        isLoadData = false;
    }

    /**
     * The ad request runs only on the first load and only for types other than search, comment,
     * share, cart, order, address and order detail. When it succeeds, ADLayout becomes a list
     * header, which shifts the positions both click handlers subtract headers from.
     */
    private void getData(boolean isInitAD) {
        isLoadData = true;
        if (isInitAD && HelpClass.isNotEquals(mType, TypeConstant.SEARCH, TypeConstant.COMMENT, TypeConstant.SHARE, 
                TypeConstant.SHOPPING, TypeConstant.ORDER, TypeConstant.ADDRESS, TypeConstant.ORDERDETIAL)) {
            mCommonAsyncTask.taskInitAD(mADLayout, mChid, new Async.TaskStatusListener<AsyncResult<ADBean>>() {
                @Override
                public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> result,
                        Async.LoadedFrom loadedFrom) {
                    if (result.type == AsyncResult.ResultType.SUCCESS) {
                        mADLayout.openAutoScroll();
                        mADLayout.setVisibility(View.VISIBLE);
                        mXListView.addHeaderView(mADLayout);
                    } else {
                        mADLayout.setVisibility(View.GONE);
                        mXListView.removeHeaderView(mADLayout);
                    }
                }
            });
        }
        // Menu screens load a channel list for mChid. Every other type loads a page of items
        // selected by channel, type, ID, extra and the adapter's page index.
        if (mType.equals(TypeConstant.MENU)) {
            mCommonAsyncTask.taskInitChannel(ServersPort.getInstance().Channel_List(mChid),
                    new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
                        @Override
                        public void onResult(AsyncResult.ResultType status, AsyncResult<ChannelBean> result,
                                Async.LoadedFrom loadedFrom) {
                            setDataSource(result);
                        }
                    });
        } else {
            mCommonAsyncTask.taskGetList(mChid, mType, mTypeID, mExtra, mBaseAdapter.getPageIndex(),
                    new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
                        @Override
                        public void onResult(AsyncResult.ResultType status, AsyncResult<TsouBean> result,
                                Async.LoadedFrom loadedFrom) {
                            setDataSource(result);
                        }
                    });
        }
    }

    /**
     * Maps mType to an adapter class from TsouConfig and builds it through its (Context)
     * constructor, so every configured class needs one. If no class matches and none was built
     * before, mBaseAdapter stays null; this covers TXT with an unlisted ID and any unknown
     * non-empty type.
     */
    private void setAdapter() throws Exception {
        Class<? extends TsouAdapter> clazz = null;

        if (TypeConstant.NEWS.equals(mType)) {
            clazz = TsouConfig.ADAPTER_NEWS;
        } else if (TypeConstant.SEARCH.equals(mType)) {
            // The split takes a regex, so "[|][|]" matches a literal "||". "abc||X" gives
            // ["abc","X"] and recurses with type X. "abc||" gives just ["abc"] because trailing
            // empty strings are dropped, so it uses the search adapter.
            String[] extras = this.mExtra.split("[|][|]");
            if (extras.length > 1) {
                // The recursive call builds and wires the original type's adapter. mType is then
                // restored, so the block below runs again with SEARCH and types the adapter with
                // the original type.
                this.mOrignalType = this.mType = extras[1];
                setAdapter();
                this.mType = TypeConstant.SEARCH;
            } else {
                clazz = TsouConfig.ADAPTER_SEARCH;
            }
        } else if (TypeConstant.SHOW.equals(mType)) {
            clazz = TsouConfig.ADAPTER_SHOW;
        } else if (TypeConstant.BLOG.equals(mType)) {
            clazz = TsouConfig.ADAPTER_BLOG;
        } else if (TypeConstant.COMPANY.equals(mType)) {
            clazz = TsouConfig.ADAPTER_COMPANY;
        } else if (TypeConstant.IMAGE.equals(mType)) {
            clazz = TsouConfig.ADAPTER_IMAGE;
        } else if (TypeConstant.GROUP.equals(mType)) {
            clazz = TsouConfig.ADAPTER_GROUP;
        } else if (TypeConstant.PRODUCT.equals(mType)) {
            clazz = TsouConfig.ADAPTER_PRODUCT;
        } else if (TypeConstant.COMMENT.equals(mType)) {
            clazz = TsouConfig.ADAPTER_COMMENT;
        } else if (TypeConstant.SHARE.equals(mType)) {
            clazz = TsouConfig.ADAPTER_SHARE;
        } else if (TypeConstant.NEEDS.equals(mType)) {
            clazz = TsouConfig.ADAPTER_NEEDS;
        } else if (TypeConstant.SHOPPING.equals(mType)) {
            clazz = TsouConfig.ADAPTER_SHOPPING;
        } else if (TypeConstant.ORDER.equals(mType)) {
            clazz = TsouConfig.ADAPTER_ORDER;
        } else if (TypeConstant.ADDRESS.equals(mType)) {
            clazz = TsouConfig.ADAPTER_ADDRESS;
        } else if (TypeConstant.ORDERDETIAL.equals(mType)) {
            clazz = TsouConfig.ADAPTER_ORDERDETIAL;
        } else if (TypeConstant.TXT.equals(mType)) {
            if (TypeConstant.ID_TOP.equals(mTypeID)) {
                clazz = TsouConfig.ADAPTER_TXT_TOP;
            } else if (TypeConstant.ID_2.equals(mTypeID)) {
                clazz = TsouConfig.ADAPTER_TXT_NEW;
            } else if (TypeConstant.ID_HOT.equals(mTypeID)) {
                clazz = TsouConfig.ADAPTER_TXT_HOT;
            }
        } else if (TypeConstant.MENU.equals(mType)) {
            if (HelpClass.isEmpty(mTypeID)) {
                clazz = TsouConfig.ADAPTER_VERTICAL;
            } else {
                clazz = TsouConfig.ADAPTER_LISTCOLUMN;
            }
            // Menus are not paged, so pull-to-load is turned off here as well.
            this.mXListView.setPullLoadEnable(false);
        } else if (HelpClass.isEmpty(mType)) {
            clazz = HomeListAdapter.class;
        }

        if (null != clazz) {
            mBaseAdapter = clazz.getConstructor(Context.class).newInstance(mContext);

            // Column adapters size themselves against the list view before it is attached.
            if (mBaseAdapter instanceof ListColumnAdapter) {
                ((ListColumnAdapter) mBaseAdapter).calc2(mXListView);
            }
        }
        if (null != mBaseAdapter) {

            if (mType == TypeConstant.SEARCH && !HelpClass.isEmpty(mOrignalType)) {
                mBaseAdapter.setType(mOrignalType, mTypeID);
            } else {
                mBaseAdapter.setType(mType, mTypeID);
            }

            // Needs lists start on needs type "1", matching the radio group's default choice.
            if (mBaseAdapter instanceof NeedsAdapter) {
                ((NeedsAdapter) mBaseAdapter).setNeedsType("1");
            } else if (mBaseAdapter instanceof ShoppingAdapter) {
				((ShoppingAdapter) mBaseAdapter).setReflushListener(reflushListener);
				if (TypeConstant.ORDERDETIAL.equals(mType)) {
					((ShoppingAdapter) mBaseAdapter).enableEdit(false);
				}
			}else if (mBaseAdapter instanceof AddressAdapter) {
				((AddressAdapter) mBaseAdapter).setReflushListener(reflushListener);
			}
            // Adapters that handle no item clicks get a plain selector and no click listener.
            if (mBaseAdapter.isNeedOnItemClick()) {
                this.mXListView.setOnItemClickListener(this);
            } else {
                mXListView.setSelector(R.drawable.acquiescein);
            }
            this.mXListView.setAdapter(mBaseAdapter);

            // Replaces the class itself as long-click listener, routing channel 18833 to item
            // hiding.
            this.mXListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // Channel 18833 hides the item here; other lists go to onItemLongClick. pos is
                    // position minus the header views (the ad banner when there is one).
                    // Confirming stores the iid for the current user, so later loads filter it out
                    // in onDataAttached, and removes the row from the current list.
                    if (mChid.equals("18833")) {
                        // pos is captured now, but the dialog reads the adapter list only when
                        // confirmed.
                        final int pos = position - ((XListView) parent).getHeaderViewsCount();
                        new AlertDialog.Builder(mContext).setMessage("确定要删除该条优惠吗").setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        NewsListBean nlb = (NewsListBean) mBaseAdapter.getList().get(pos);
                                        DBBean bean = new DBBean();
                                        bean.setIid(nlb.getIid());
                                        bean.setUid(AppShareData.xlh);
                                        newsDao.add(bean);
                                        mBaseAdapter.del(pos);
                                    }
                                }).show();    
                    } else {
                        return TsouListView.this.onItemLongClick(parent, view, position, id);
                    }
					// Returned for channel 18833 so the long press is consumed.
					return true;
				}
            });
        }

        // When a search was started from the main screen, the shared current type replaces the
        // original type; onDestroy resets that shared state.
        if (TsouConfig.SEARCH_ALL) {
            if (AppShareData.isMainSearch && AppShareData.currentType != null) {
                this.mOrignalType = AppShareData.currentType;
            }
        }
    }

    /**
     * Null extras become "", so later equals calls, the 18833 channel checks and resource-name
     * building never see null. The Orignal fields snapshot the launch values before search or
     * radio changes alter them.
     */
    @Override
    public void setIntent(Intent intent) {
        mType = intent.getStringExtra("ExtraType");
        mTypeID = intent.getStringExtra("ExtraTypeID");
        mChid = intent.getStringExtra("ExtraChid");
        mExtra = intent.getStringExtra("Extra");
        mHasRight = intent.getBooleanExtra("ExtraHasRight", false);
        mTitle = intent.getStringExtra("ExtraTitle");
        mType = mType == null ? "" : mType;
        mOrignalType = mType;
        mTypeID = mTypeID == null ? "" : mTypeID;
        mOrignalTypeID = mTypeID;
        mChid = mChid == null ? "" : mChid;
        mOrignalChid = mChid;
        mExtra = mExtra == null ? "" : mExtra;
        mOrignalExtra = mExtra;

        if (TypeConstant.ORDERDETIAL.equals(mType)) {
            orderBean = (OrderBean) intent.getSerializableExtra("ExtraContentBean");
        }
    }

    /**
     * The right button is shown only with ExtraHasRight. It defaults to the publish label and is
     * relabelled for the cart, address and order-detail types.
     */
    @Override
    public void setMainRightView(Button btn) {
        super.setMainRightView(btn);
        if (mHasRight) {
            mMainRightView.setVisibility(VISIBLE);
            mMainRightView.setText("发布");
            mMainRightView.setOnClickListener(this);

            if (TypeConstant.SHOPPING.equals(mType)) {
                mMainRightView.setText("订单");
            } else if (TypeConstant.ADDRESS.equals(mType)) {
                mMainRightView.setText("新地址");
            } else if (TypeConstant.ORDERDETIAL.equals(mType)) {

                mMainRightView.setText("付款");

            }
        }
    }

    @Override
    public void onClick(View v) {
        // The editors are started for a result; whatever result comes back, onActivityResult
        // clears and reloads the list.
        if (v.getId() == R.id.main_right_btn) {
            if (TypeConstant.BLOG.equals(mType)) {
                Intent intent = new Intent(mContext, EditBBSReport.class);
                intent.putExtra("Extra", EditBBSReport.TASK_BBSREPORT);
                intent.putExtra("ExtraChid", mChid);
                startActivityForResult(intent, 100);
            } else if (TypeConstant.NEEDS.equals(mType)) {
                Intent intent = new Intent(mContext, EditNeedsFbActivity.class);
                String result;

                if (TsouConfig.NEEDS_SEPARATE) {
                    result = "发布" + mTitle;
                } else {
                    result = "发布供求";
                }
                intent.putExtra("ExtraTitle", result);
                intent.putExtra("ExtraType", mType);
                intent.putExtra("ExtraTypeID", mTypeID);
                intent.putExtra("ExtraChid", mChid);
                startActivityForResult(intent, 1);
            } else if (TypeConstant.SHOPPING.equals(mType)) {

                Intent intent = new Skip(getContext()).getListIntent(TypeConstant.ORDER, TypeConstant.ID_0, "",
                        getContext().getString(R.string.order));
                startActivity(intent);
            } else if (TypeConstant.ADDRESS.equals(mType)) {
                Intent intent = new Intent(mContext, TsouAddressActivity.class);
                intent.putExtra("ExtraTitle", mContext.getString(R.string.new_address));
                intent.putExtra("ExtraHasRight", true);
                startActivityForResult(intent, 1);
            } else if (TypeConstant.ORDERDETIAL.equals(mType)) {
                // Send status "0" opens the payment web page for the order number. Any other
                // status sends a confirm-receipt request, which succeeds only when the reply body
                // is exactly "1".
                if (orderBean.getSendStatus().equals("0")) {
                    String url = NetworkConstant.sPortServe() + "Alipay_Send?str=" + orderBean.getOrdernum();
                    AppShareData.contentSign = TypeConstant.TXT;
                    Intent intent = new Intent(mContext, WebViewShow.class);
                    intent.putExtra("ExtraWebUrl", url);
                    intent.putExtra("ExtraTitle", "支付宝");
                    mContext.startActivity(intent);
                } else {
                    // 发送请求确定收货
                    new AsyncTask<String, Void, Integer>() {

                        @Override
                        protected Integer doInBackground(String... params) {
                            String httpUrl = ServersPort.getInstance().Order_Status(params[0]);
                            try {
                                String JSONString = Protocol.getInstance(mContext).getJsonData(httpUrl);
                                if (JSONString == null) {
                                    return -1;
                                } else if (JSONString.isEmpty() || JSONString.equals("[]")) {
                                    return -1;
                                } else {
                                    if (JSONString.equals("1")) {
                                        return 1;
                                    } else {
                                        return -1;
                                    }

                                }
                            } catch (AppException e) {
                                e.printStackTrace();
                                return -1;
                            }

                        }

                        @Override
                        protected void onPostExecute(Integer result) {
                            if (result == 1) {
                                mToastShow.show("确认收货成功");
                            } else {
                                mToastShow.show("确认收货失败");
                            }

                        };

                    }.execute(orderBean.getId());
                }
            }
        } else if (v.getId() == R.id.listHelpText) {
            // The help text drops its own listener, so repeated taps before a result do not queue
            // more loads. onDataAttached attaches it again on the next failure.
            mHelpView.setText(R.string.data_loading);
            mProgressBar.setVisibility(View.VISIBLE);
            getData(false);
            mHelpView.setOnClickListener(null);
        } else if (v.getId() == R.id.btnOrder) {
            // 确定订单下单
            if (TypeConstant.SHOPPING.equals(mType)) {
                if (mBaseAdapter.getCount() <= 0) {
                    mToastShow.show("购物车为空");
                } else {
                    // Opens the address picker with request code 0. A successful order there sets
                    // result 100, and onActivityResult here then clicks the right button, which on
                    // the cart opens the order list.
                    Intent intent = new Skip(mContext).getListIntent(TypeConstant.ADDRESS, TypeConstant.ID_0, "",
                            mContext.getString(R.string.address)).putExtra("ExtraHasRight", true);
                    startActivityForResult(intent, 0);
                }

            } else if (TypeConstant.ADDRESS.equals(mType)) {
                // 产生新订单
                String addressId = ((AddressAdapter) mBaseAdapter).getCheckedAddressId();
                // Uses whichever address onItemClick last marked as checked in the AddressAdapter.
                createOrder(addressId);
            }

        }
    }

    // address 是地址ID;
    private void createOrder(String address) {

        // Any non-empty reply other than "[]" counts as a created order. mContext must be an
        // Activity; it is finished in both cases, and only success sets result 100 for the cart
        // screen.
        new AsyncTask<String, Void, Integer>() {

            @Override
            protected Integer doInBackground(String... params) {
                String httpUrl = ServersPort.getInstance().Order_Add(params[0]);
                try {
                    String JSONString = Protocol.getInstance(mContext).getJsonData(httpUrl);
                    if (JSONString == null) {
                        return -1;
                    } else if (JSONString.isEmpty() || JSONString.equals("[]")) {
                        return -1;
                    } else {
                        return 1;
                    }
                } catch (AppException e) {
                    e.printStackTrace();
                    return -1;
                }

            }

            @Override
            protected void onPostExecute(Integer result) {
                Activity activity = (Activity) mContext;
                if (result == 1) {
                    mToastShow.show("已成功生成一条订单");
                    activity.setResult(100);
                    activity.finish();
                } else {
                    mToastShow.show("订单生成失败");
                    activity.finish();
                }

            };

        }.execute(address);

    }

    @Override
    public void onLoadMore() {
        // XListView can call this again while a page is in flight; the flag stops a second request
        // for the same page.
        if (!isLoadData) {
            getData(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position counts header views: the pull header, the ad banner and any header image or
        // order header. With 2 headers, position 3 is row 1. Branches are tested in order, so the
        // original-type checks take precedence over the current type and the channel-specific
        // cases.
        XListView listView = (XListView) parent;
        int headerCount = listView.getHeaderViewsCount();
        int i = position - headerCount;
        if (i >= 0 && i < listView.getCount()) {
            if (mBaseAdapter != null && mBaseAdapter.getList().size() > i) {
                Skip skip = new Skip(mContext);
                if (TypeConstant.COMMENT.equals(mType) && TypeConstant.ID_0.equals(mTypeID)) {
                    MyCommentsBean bean = (MyCommentsBean) mBaseAdapter.getList().get(i);
                    skip.skipToContentActivityForResult((Activity) mContext, bean.getType(), "", bean);
                } else if (TypeConstant.SEARCH.equals(mOrignalType)) {
                    skip.skipToContentActivity(TypeConstant.NEWS, mTypeID, mBaseAdapter.getItem(i));
                } else if (TypeConstant.SHARE.equals(mOrignalType)) {
                    skip.skipToContentActivity(mBaseAdapter.getItem(i).getType(), mTypeID,
                            mBaseAdapter.getItem(i));
                } else if (TypeConstant.SHOPPING.equals(mOrignalType) || TypeConstant.ORDERDETIAL.equals(mOrignalType)) {

                    ShoppingBean data = (ShoppingBean) mBaseAdapter.getItem(i);

                    if (data.getIsGroup() != null && data.getIsGroup().equals("1")) {
                        skip.skipToContentActivity(TypeConstant.GROUP, mTypeID, mBaseAdapter.getItem(i));
                    } else {
                        skip.skipToContentActivity(TypeConstant.PRODUCT, mTypeID, mBaseAdapter.getItem(i));
                    }

                } else if (TypeConstant.ORDER.equals(mType)) {
                    OrderBean bean = (OrderBean) mBaseAdapter.getItem(i);

                    Intent intent = new Skip(mContext).getListIntent(TypeConstant.ORDERDETIAL, TypeConstant.ID_0,
                            bean.getOrdernum(), mContext.getString(R.string.order_detial)).putExtra(
                            "ExtraContentBean", bean).putExtra("ExtraHasRight", true);
                    startActivity(intent);

                } else if (TypeConstant.ADDRESS.equals(mType)) {

                    // Address rows carry their own index as the view tag; the checked row is
                    // recorded and the list redrawn to show it.
                    int pos = (Integer) view.getTag();
                    ((AddressAdapter) mBaseAdapter).setCheckedPosiiton(pos);
                    mBaseAdapter.notifyDataSetInvalidated();
                }

                else if (TypeConstant.MENU.equals(mType)) {
                    skip.skipToListActivity((ChannelBean) mBaseAdapter.getItem(i));
                } else if (mChid.equals("26428")) {
                    NewsListBean news = (NewsListBean) mBaseAdapter.getItem(i);

                    String str = news.getDes();
                    // Dials the part of the description after its last ':'. For example,
                    // "Tel:12345" dials 12345, and a description without ':' is dialled whole.
                    str = str.substring(str.lastIndexOf(":") + 1);

                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + str)));
                } else if (mChid.equals("18819")) {
                    // Passes only the row index, not the item, to the detail screen.
                    startActivity(new Intent(mContext, NewsDetailsActivity.class).putExtra("POSITION", i));
                } else {
                    skip.skipToContentActivity(mOrignalType, mTypeID, mBaseAdapter.getItem(i));
                }
            }
        } else {
            Log.v(TAG, "Invalid position:" + i + " headerCount:" + headerCount);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity clears and reloads the list, whether or not it changed anything.
        mBaseAdapter.clear();
        getData(false);

        // 100 is the result createOrder sets on success; it chains into the right button's action.
        if (resultCode == 100) {
            mMainRightView.performClick();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        XListView listView = (XListView) parent;
        int headerCount = listView.getHeaderViewsCount();
        final int pos = position - headerCount;
        if (position >= 0 && position < listView.getCount()) {
            if (TypeConstant.COMMENT.equals(mType) && TypeConstant.ID_0.equals(mTypeID)) {
                new AlertDialog.Builder(mContext).setTitle(R.string.delete).setMessage(R.string.tip_delete)
                        .setPositiveButton(R.string.determine, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommentsAdapter adapter = (CommentsAdapter) mBaseAdapter;
                                MyCommentsBean bean = adapter.getItem(pos);
                                mCommonAsyncTask.taskDeleteMyComment(bean.getLogo(), bean.getId(),
                                        new Async.TaskStatusListener<AsyncResult<Integer>>() {

                                            @Override
                                            public void onResult(AsyncResult.ResultType status, AsyncResult<Integer> t,
                                                    Async.LoadedFrom loadedFrom) {
                                                if (status == AsyncResult.ResultType.SUCCESS) {
                                                    mBaseAdapter.clear();
                                                    onLoadMore();
                                                }
                                            }
                                        });
                            }
                        }).setNegativeButton(R.string.cancel, null).show();
            }
            return true;
        } else {
            Log.v(TAG, "Invalid position:" + position + " headerCount:" + headerCount);
            return false;
        }

    }

    /**
     * Sums price × quantity over the cart rows given. For example, 12.5×2 + 3×1 = 28 shows
     * "28.00". A price or quantity that does not parse as a float throws out of onDataAttached.
     */
    private void setTotalMoneyText(List<? extends TsouBean> data) {
        float sum = 0f;

        for (TsouBean bean : data) {
            if (bean instanceof ShoppingBean) {
                sum += Float.parseFloat(((ShoppingBean) bean).getPrice()) * Float.parseFloat(((ShoppingBean) bean).getNum());
            }
        }

        // "#.00" drops the leading zero (0.5 formats as ".50"), and zero gets its own fixed text.
        if (sum != 0) {
            DecimalFormat df = new DecimalFormat("#.00");

            tvTotal.setText("合计：" + df.format(sum) + "元");
        } else {
            tvTotal.setText("合计：0.0元");
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared main-search state so the next list screen's setAdapter does not reuse
        // this screen's current type.
        super.onDestroy();
        AppShareData.isMainSearch = false;
        AppShareData.currentType = null;
    }

    @Override
    protected boolean isNeedRefreshed() {
        return true;
    }

}
