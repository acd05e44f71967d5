/*
 * Binds ImageListBean items from mData into list rows whose layout depends on mTypeID. There are
 * four layouts: one bean per row with logo, title, address and phone; one bean per row with logo,
 * title and description on alternating backgrounds; two beans per row with title, price and logo;
 * or three logos per row. getCount and getView must agree on the mode, because the multi-item
 * layouts read mData at position times two or three and hide the cells that fall past the end. In
 * the two-per-row modes a click goes either to an inline listener that opens WebViewShow or to the
 * adapter itself. In the three-per-row mode it goes to the adapter, with the item index as the
 * tag.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.activity.WebViewShow;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.widget.XImageView;

/**
 * Row views are reused through per-layout holder classes stored in each view's tag, and the holder
 * type matches the layout chosen for the current mTypeID.
 */
public class CompanyAdapter extends TsouAdapter<ImageListBean> {
    public CompanyAdapter(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // The single-item modes "1000", ID_1, ID_2 and ID_400 return one row per bean. ID_3 passes
        // 3 to getCountX and every other mode passes 2, the number of beans getView3 or the
        // two-per-row builders place in one row.
        return HelpClass.isEqual(mTypeID, "1000", TypeConstant.ID_1, TypeConstant.ID_2) ? mData.size() : TypeConstant.ID_400.equals(mTypeID) ? mData.size() : TypeConstant.ID_3.equals(mTypeID) ? getCountX(3) : getCountX(2);
    }

    @Override
    public boolean isNeedOnItemClick() {
        // Returns true only for "1000", ID_1, "10", ID_2 and ID_400. Every other mode returns
        // false and relies on the listeners that getView3, getView20 and getViewOther attach to
        // each cell.
        return HelpClass.isEqual(mTypeID, "1000", TypeConstant.ID_1, "10", TypeConstant.ID_2) || TypeConstant.ID_400.equals(mTypeID);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The checks run in this order, so a type ID that matches none of "1000", ID_1, ID_3, ID_2
        // or "20" falls through to the two-per-row getViewOther layout.
        if (HelpClass.isEqual(mTypeID, "1000", TypeConstant.ID_1)) {
            convertView = getView1(position, convertView, parent);
        } else if (TypeConstant.ID_3.equals(mTypeID)) {
            convertView = getView3(position, convertView, parent);
        } else if (TypeConstant.ID_2.equals(mTypeID)) {
            convertView = getView2(position, convertView, parent);
        } else if ("20".equals(mTypeID)) {
            convertView = getView20(position, convertView, parent);
        } else {
            convertView = getViewOther(position, convertView, parent);
        }
        return convertView;
    }

    protected View getView2(int position, View convertView, ViewGroup parent) {
        HolderView2 holderView2;
        if (convertView == null) {
            holderView2 = new HolderView2();

            convertView = View.inflate(mContext, R.layout.image_list_item_0, null);

            holderView2.ll = (LinearLayout) convertView.findViewById(R.id.ilill);
            holderView2.leftImageView = (XImageView) convertView.findViewById(R.id.item_image);
            holderView2.title = (TextView) convertView.findViewById(R.id.item_title);
            holderView2.decribe = (TextView) convertView.findViewById(R.id.item_describe);

            // 将imageView的height设置位图片width的长度
            ViewGroup.LayoutParams params = holderView2.leftImageView.getLayoutParams();
            params.height = params.width;
            holderView2.leftImageView.invalidate();

            convertView.setTag(holderView2);
        } else {
            holderView2 = (HolderView2) convertView.getTag();
        }

        ImageListBean data = mData.get(position);

        // Even positions get list_first_bg and odd ones get list_second_bg, so positions 0, 1 and
        // 2 give first, second, first. The background is set on every bind, which also resets
        // reused rows.
        if (position % 2 == 0) {
            holderView2.ll.setBackgroundResource(R.drawable.list_first_bg);
        } else {
            holderView2.ll.setBackgroundResource(R.drawable.list_second_bg);
        }

        holderView2.title.setText(data.getTitle());
        holderView2.decribe.setText(data.getDes());
        // With a null logo no URL is set, and the image view keeps whatever it last showed.
        if (data.getLogo() != null) {
            holderView2.leftImageView.setImageURL(data.getLogo(), true);
        }

        return convertView;
    }

    /**
     * Places two beans per row, at indices position*2 and position*2+1, so row 3 shows items 6 and
     * 7. Unlike getViewOther, this layout also fills each bean's description, and each cell opens
     * WebViewShow directly.
     */
    protected View getView20(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();

            convertView = View.inflate(mContext, R.layout.image_list_item20, null);
            holderView.imageViewList = (XImageView) convertView.findViewById(R.id.item_image);
            holderView.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holderView.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
            holderView.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
            holderView.price = (TextView) convertView.findViewById(R.id.price);
            holderView.price1 = (TextView) convertView.findViewById(R.id.price1);
            holderView.des = (TextView) convertView.findViewById(R.id.des);
            holderView.des1 = (TextView) convertView.findViewById(R.id.des1);

            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holderView.imageViewList.getLayoutParams();
            // This is integer arithmetic: with sWidth 720 the height is (720-40)/8*3 = 85*3 = 255
            // pixels, and dividing first drops any remainder. The same params object goes to both
            // images, so both cells share one height.
            lp1.height = (StaticConstant.sWidth - 40) / 8 * 3;
            holderView.imageViewList.setLayoutParams(lp1);
            holderView.imageViewList1.setLayoutParams(lp1);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        int count = position * 2;

        // A reused row may have had a cell hidden by an earlier bind, so both cells are made
        // visible again before the beans are read.
        try {
            ((View) holderView.textViewList.getParent()).setVisibility(View.VISIBLE);
            ((View) holderView.textViewList1.getParent()).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }


        try {
            final ImageListBean tag = mData.get(count);
            holderView.des.setText(tag.getDes());
            holderView.textViewList.setText(tag.getTitle());
            String image_url = tag.getLogo();
            String Price = tag.getPrice2();
            // A null price hides the price view with GONE. The value "0.0" shows a fixed
            // placeholder text, and any other value follows a yuan sign, so "12.5" becomes
            // "￥12.5".
            if (null != Price && !Price.equals(null)) {
                holderView.price.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price)) {
                    holderView.price.setText("暂无报价");
                } else {
                    holderView.price.setText("￥" + Price);
                }
            } else {
                holderView.price.setVisibility(View.GONE);
            }


            holderView.imageViewList.setImageURL(image_url);

            ((View) holderView.imageViewList.getParent()).setTag(tag);
            ((View) holderView.imageViewList.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, WebViewShow.class).putExtra("ExtraWebUrl", tag.getAddress()).putExtra("ID", tag.getIid()).putExtra("TITLE", tag.getTitle()).putExtra("ExtraHasRight", true));
                }
            });
        } catch (Exception e) {
            // Any exception while filling the cell, not only a missing index, ends here and hides
            // the cell's text parent.
            try {
                ((View) holderView.textViewList.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception ee) {
            }
        }


        try {
            // For an odd-sized list, the last row's second index is past the end, so get throws.
            // The catch then hides that cell with INVISIBLE, which keeps its space reserved.
            final ImageListBean tag = mData.get(count + 1);
            holderView.des1.setText(tag.getDes());
            holderView.textViewList1.setText(tag.getTitle());
            String Price = tag.getPrice2();
            if (null != Price && !Price.equals(null)) {
                holderView.price1.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price)) {
                    holderView.price1.setText("暂无报价");
                } else {
                    holderView.price1.setText("￥" + Price);
                }
            } else {
                holderView.price1.setVisibility(View.GONE);
            }
            String image_url1 = tag.getLogo();
            holderView.imageViewList1.setImageURL(image_url1);

            ((View) holderView.imageViewList1.getParent()).setTag(tag);
            ((View) holderView.imageViewList1.getParent()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, WebViewShow.class).putExtra("ExtraWebUrl", tag.getAddress()).putExtra("ID", tag.getIid()).putExtra("TITLE", tag.getTitle()).putExtra("ExtraHasRight", true));
                }
            });
        } catch (Exception e) {
            try {
                ((View) holderView.textViewList1.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception ee) {

            }
        }

        return convertView;
    }

    /**
     * Uses the same two-per-row binding as getView20, on the image_list_item layout and without
     * descriptions. Clicks on each cell go to the adapter's own onClick, with the bean stored as
     * the tag of the image's parent view.
     */
    protected View getViewOther(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();

            convertView = View.inflate(mContext, R.layout.image_list_item, null);
            holderView.imageViewList = (XImageView) convertView.findViewById(R.id.item_image);
            holderView.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holderView.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
            holderView.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
            holderView.price = (TextView) convertView.findViewById(R.id.price);
            holderView.price1 = (TextView) convertView.findViewById(R.id.price1);

            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holderView.imageViewList.getLayoutParams();
            // Uses the same height rule as getView20, (sWidth - 40) / 8 * 3 in integer pixels,
            // shared by both images.
            lp1.height = (StaticConstant.sWidth - 40) / 8 * 3;
            holderView.imageViewList.setLayoutParams(lp1);
            holderView.imageViewList1.setLayoutParams(lp1);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        int count = position * 2;
        ImageListBean tag;
        String image_url;
        try {
            ((View) holderView.textViewList.getParent()).setVisibility(View.VISIBLE);
            ((View) holderView.textViewList1.getParent()).setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }


        try {
            tag = mData.get(count);
            holderView.textViewList.setText(tag.getTitle());
            image_url = tag.getLogo();
            String Price = tag.getPrice2();
            if (null != Price && !Price.equals(null)) {
                holderView.price.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price)) {
                    holderView.price.setText("暂无报价");
                } else {
                    holderView.price.setText("￥" + Price);
                }
            } else {
                holderView.price.setVisibility(View.GONE);
            }

            holderView.imageViewList.setImageURL(image_url);

            ((View) holderView.imageViewList.getParent()).setTag(tag);
            ((View) holderView.imageViewList.getParent()).setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) holderView.textViewList.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception ee) {
            }
        }


        try {
            // The second cell follows the same rule as in getView20: a missing index at the end of
            // an odd-sized list throws, and the catch hides the cell.
            tag = mData.get(count + 1);
            holderView.textViewList1.setText(tag.getTitle());
            String Price = tag.getPrice2();
            if (null != Price && !Price.equals(null)) {
                holderView.price1.setVisibility(View.VISIBLE);
                if ("0.0".equals(Price)) {
                    holderView.price1.setText("暂无报价");
                } else {
                    holderView.price1.setText("￥" + Price);
                }
            } else {
                holderView.price1.setVisibility(View.GONE);
            }
            String image_url1 = tag.getLogo();
            holderView.imageViewList1.setImageURL(image_url1);

            ((View) holderView.imageViewList1.getParent()).setTag(tag);
            ((View) holderView.imageViewList1.getParent()).setOnClickListener(this);
        } catch (Exception e) {
            try {
                ((View) holderView.textViewList1.getParent()).setVisibility(View.INVISIBLE);
            } catch (Exception ee) {
            }
        }

        return convertView;
    }

    /**
     * Places three logos per row at indices position*3, +1 and +2, so row 2 covers items 6, 7 and
     * 8.
     */
    protected View getView3(int position, View convertView, ViewGroup parent) {
        HolderView3 holderView3;
        if (convertView == null) {
            holderView3 = new HolderView3();

            convertView = View.inflate(mContext, R.layout.image_company_list_item, null);
            holderView3.imageViewList = (XImageView) convertView.findViewById(R.id.item_image);
            holderView3.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
            holderView3.imageViewList2 = (XImageView) convertView.findViewById(R.id.imageViewList2);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holderView3.imageViewList.getLayoutParams();
            // Each cell is a square one third of the screen width, for example 720/3 = 240 pixels,
            // and one params object is shared by all three images.
            lp.width = StaticConstant.sWidth / 3;
            lp.height = StaticConstant.sWidth / 3;
            holderView3.imageViewList.setLayoutParams(lp);
            holderView3.imageViewList1.setLayoutParams(lp);
            holderView3.imageViewList2.setLayoutParams(lp);
            convertView.setTag(holderView3);
        } else {
            holderView3 = (HolderView3) convertView.getTag();
        }

        int count = position * 3;

        // The first index is read outside any try, so getCount must never report a row whose first
        // index is past the end of mData.
        String image_url = mData.get(count).getLogo();
        holderView3.imageViewList.setVisibility(View.VISIBLE);
        holderView3.imageViewList.setImageURL(image_url);
        // In this mode the tag is the Integer index into mData, not the bean as in getViewOther.
        // The view passed to the shared onClick therefore carries a different tag type here.
        holderView3.imageViewList.setTag(count);
        holderView3.imageViewList.setOnClickListener(this);

        try {
            String image_url1 = mData.get(count + 1).getLogo();
            holderView3.imageViewList1.setVisibility(View.VISIBLE);
            holderView3.imageViewList1.setImageURL(image_url1);

            holderView3.imageViewList1.setTag(count + 1);
            holderView3.imageViewList1.setOnClickListener(this);
        } catch (Exception e) {
            // A missing second or third item leaves the cell INVISIBLE, which keeps the column
            // spacing. The setVisibility(VISIBLE) above restores the cell when the row is reused
            // for a full set.
            holderView3.imageViewList1.setVisibility(View.INVISIBLE);
        }

        try {
            String image_url2 = mData.get(count + 2).getLogo();
            holderView3.imageViewList2.setVisibility(View.VISIBLE);
            holderView3.imageViewList2.setImageURL(image_url2);

            holderView3.imageViewList2.setTag(count + 2);
            holderView3.imageViewList2.setOnClickListener(this);
        } catch (Exception e) {
            holderView3.imageViewList2.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Shows one bean per row in company_list_item_1, with logo, title, address and phone.
     */
    protected View getView1(int position, View convertView, ViewGroup parent) {
        HolderView1 holderView;
        if (convertView == null) {
            holderView = new HolderView1();

            convertView = View.inflate(mContext, R.layout.company_list_item_1, null);

            holderView.image = (XImageView) convertView.findViewById(R.id.item_image);
            holderView.title = (TextView) convertView.findViewById(R.id.item_title);
            holderView.address = (TextView) convertView.findViewById(R.id.item_address);
            holderView.tel = (TextView) convertView.findViewById(R.id.item_tel);

            // 将imageView的height设置为屏幕宽度的1/4再乘3/4
            ViewGroup.LayoutParams params = holderView.image.getLayoutParams();
            // This is float math: with sWidth 720 the height is 720/4 = 180, times 3/4 = 135
            // pixels, truncated to int.
            params.height = (int) ((StaticConstant.sWidth / 4f) * 3 / 4);
            holderView.image.invalidate();

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView1) convertView.getTag();
        }

        ImageListBean data = mData.get(position);

        // configImage is an empty hook here; a subclass can override it to adjust the image before
        // each URL is set.
        configImage(holderView.image);
        holderView.image.setImageURL(data.getLogo());
        holderView.title.setText(data.getTitle());
        // An empty address or phone, as judged by HelpClass.isEmpty, shows the label with a
        // placeholder instead of a blank value.
        holderView.address.setText(HelpClass.isEmpty(data.getAddress()) ? "地址：暂无" : "地址：" + data.getAddress());
        holderView.tel.setText(HelpClass.isEmpty(data.getTel()) ? "电话：暂无" : "电话：" + data.getTel());

        return convertView;
    }

    /**
     * This does nothing by default and runs on every bind in getView1.
     */
    protected void configImage(XImageView image) {

    }

    /**
     * Shared by getView20 and getViewOther. des and des1 are looked up only in getView20 and stay
     * null in getViewOther rows.
     */
    class HolderView {
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public TextView textViewList;
        public TextView des1;
        public TextView des;
        public TextView textViewList1;
        public TextView price;
        public TextView price1;
    }

    class HolderView1 {
        XImageView image;
        TextView title;
        TextView address;
        TextView tel;
    }

    /**
     * Holder for getView2 rows; ll receives the alternating background.
     */
    class HolderView2 {
        LinearLayout ll;
        XImageView leftImageView;
        TextView title;
        TextView decribe;
    }

    /**
     * Holder for getView3 rows, with one image per column.
     */
    class HolderView3 {
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public XImageView imageViewList2;
    }
}
