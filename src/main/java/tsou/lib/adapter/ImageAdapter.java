/*
 * Binds ImageListBean items into list rows in one of three layouts chosen by mTypeID: one item per
 * row for ID_0 and ID_400, three square pictures per row for ID_3, and two cells per row, each
 * with a picture, title, description and price, for any other value. getCount and getView branch
 * on the same mTypeID tests, so the row count must stay in step with each binder's index math
 * (position, position * 3, position * 2). Each layout caches its child views in its own holder,
 * stored as the row's tag. Taps in the two-per-row layout open WebViewShow, and taps in the
 * three-per-row layout go through onClick to Skip.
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
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/**
 * Implements OnClickListener so the three cells of getView3 can share one listener that reads the
 * tapped item's index from the view's tag.
 */
public class ImageAdapter extends TsouAdapter<ImageListBean> implements View.OnClickListener {
    
    /**
     * Set through setShowType; getCount sets it to 1 whenever mTypeID is ID_400.
     */
    private int mShowType;

    public ImageAdapter( Context context ) {
        super( context );
    }
    
    @Override
    public int getCount() {
        int count;
        // These tests mirror getView's: ID_0 and ID_400 give one row per item, ID_3 groups three
        // items per row to match getView3's position * 3 indexing, and any other type groups two
        // to match getViewOther's position * 2.
        if(TypeConstant.ID_0.equals( mTypeID )) {
            // 返回的一个数目为一条数据
            count = mData.size();
        } else if(TypeConstant.ID_400.equals( mTypeID )) {
            // Besides returning the size, this branch changes mShowType each time the list asks
            // for its count.
            setShowType( 1 );
            count = mData.size();
        } else if( TypeConstant.ID_3.equals( mTypeID )) {
            // 每条数据三条数据 且 最后一行可能不会 显示 3条
            count = getCountX( 3 );
        } else {
            // 每条数据包含 两条数据 且 最后一行可能不会 显示 两条
            count = getCountX( 2 );
        }
        
        return count;
    }
    
    /**
     * 设置显示类型
     * 
     * @param showType 
     */
    public ImageAdapter setShowType( int showType ) {
        mShowType = showType;
        // Returns this so the call can be chained, for example right after construction.
        return this;
    }
    
    @Override
    public boolean isNeedOnItemClick() {
        // Only ID_0 asks for list-level item clicks; ID_1, ID_3 and every other type, including
        // ID_400, fall through to false because their cells carry their own listeners or none.
        boolean result = false;
        
        if(TypeConstant.ID_0.equals( mTypeID )) {
            result = true;
        } else if( TypeConstant.ID_1.equals( mTypeID )) {
            result = false;
        } else if( TypeConstant.ID_3.equals( mTypeID )) {
            result = false;
        }
        
        return result;
    }
    
    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        // ID_400 shares the single-column binder with ID_0; this choice must agree with getCount
        // so that position indexes the right number of items.
        if(TypeConstant.ID_0.equals( mTypeID ) || TypeConstant.ID_400.equals( mTypeID )) {
            convertView = getView0( position, convertView, parent );
        } else if( TypeConstant.ID_3.equals( mTypeID )) {
            convertView = getView3(position, convertView, parent);
        } else {
            convertView=getViewOther(position, convertView, parent);
        }
        return convertView;
    }
    
    /**
     * 其它类型显示，每行两张
     * 
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    protected View getViewOther(int position, View convertView, ViewGroup parent) {
        HolderView holder = null;
        
        // A recycled row keeps its holder in the tag, so view lookups and sizing run only once per
        // inflated row; the cast in the else branch assumes convertView was built by this same
        // method.
        if(convertView == null ) {
            holder = new HolderView();
            convertView = View.inflate( mContext, R.layout.image_list_item2, null );
            
            holder.imageViewList = (XImageView) convertView.findViewById( R.id.item_image );
            holder.imageViewList1 = (XImageView) convertView.findViewById( R.id.imageViewList1 );
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) holder.imageViewList.getLayoutParams();
            
            // Integer math with sWidth = 720: width = (720 - 40) / 2 - 10 = 330 and height = 680 /
            // 8 * 3 = 85 * 3 = 255, because the division runs before the multiply.
            lp1.width = (StaticConstant.sWidth - 40) / 2 - 10;
            lp1.height = (StaticConstant.sWidth - 40)/ 8 * 3;
            holder.imageViewList.setLayoutParams( lp1 );
            // The same params object goes to both pictures, so the two cells always share one
            // size.
            holder.imageViewList1.setLayoutParams( lp1 );
            
            holder.textViewList = (TextView) convertView.findViewById( R.id.textViewList );
            holder.textViewList1 = (TextView) convertView.findViewById( R.id.textViewList1 );
            holder.des = (TextView) convertView.findViewById( R.id.des );
            holder.des1 = (TextView) convertView.findViewById( R.id.des1 );
            LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) holder.textViewList.getLayoutParams();
            
            // Titles take the picture's width so each title stays within its own cell.
            lp2.width = (StaticConstant.sWidth - 40) / 2 - 10;
            holder.textViewList.setLayoutParams( lp2 );
            holder.textViewList1.setLayoutParams( lp2 );
            holder.price = (TextView) convertView.findViewById( R.id.price );
            holder.price1 = (TextView) convertView.findViewById( R.id.price1 );
            
            convertView.setTag( holder );
        } else {
            holder = (HolderView) convertView.getTag();
        }
        // Index of the row's left item; the right item is count + 1, so row 3 shows items 6 and 7.
        final int count = position * 2;
        
        // 具体数据，第一张，为了共用代码，多张图片展示
        try {
            ((View) (holder.textViewList.getParent())).setVisibility( View.VISIBLE );
            ((View) (holder.textViewList1.getParent())).setVisibility( View.VISIBLE );
        } catch (Exception e) {
            
        }
        
        // Both containers were set VISIBLE just above because a recycled row may still be hidden
        // from an earlier short last row; any failure in this block hides the left container
        // again.
        try {
            holder.textViewList.setText( mData.get( count ).getTitle() );
            holder.des.setText( mData.get( count ).getDes() );
            String image_url = mData.get( count ).getLogo();
            String Price = mData.get( count ).getPrice2();
            // A null price hides the label, the string "0.0" shows the no-quote text, and any
            // other value follows a yuan sign, so "12.5" becomes "￥12.5".
            if ( Price != null && !Price.equals(null)) {
                holder.price.setVisibility( View.VISIBLE );
                if("0.0".equals( Price )){
                	holder.price.setText( "暂无报价" );
                }else{
                	holder.price.setText( "￥"+Price );
                }
            } else {
                holder.price.setVisibility( View.GONE );
            }
            holder.imageViewList.setImageURL( image_url );
            // The tag stores the item index, but this layout's listener uses the captured count
            // instead.
            holder.imageViewList.setTag( count );
            // Each bind installs a fresh listener that replaces the one left from the row's
            // previous item, so a recycled row never opens the old item; the item's description is
            // sent as ExtraWebUrl, along with its iid and title.
            holder.imageViewList.setOnClickListener( new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					mContext.startActivity( new Intent(mContext,WebViewShow.class).putExtra( "ExtraWebUrl",
								mData.get( count ).getDes()).putExtra("ID", mData.get(count).getIid()).
								putExtra("TITLE", mData.get(count).getTitle()).putExtra( "ExtraHasRight", true));
				}
			});
        } catch (Exception e) {
            // INVISIBLE rather than GONE keeps the cell's space, so the row's layout stays
            // aligned.
            try {
                ((View) (holder.textViewList.getParent())).setVisibility( View.INVISIBLE );
            } catch (Exception e1) {
                
            }
            
        }
        
        // 具体数据，第二张
        try {
            // On the last row of an odd-sized list count + 1 is past the end of mData, the lookup
            // throws, and the catch hides the right container.
            holder.textViewList1.setText( mData.get( count + 1 ).getTitle() );
            holder.des1.setText( mData.get( count + 1 ).getDes() );
            String Price1 = mData.get( count + 1 ).getPrice2();
            if ( Price1 != null && !Price1.equals(null)) {
                holder.price1.setVisibility( View.VISIBLE );
                if("0.0".equals( Price1 )){
                	holder.price1.setText( "暂无报价" );
                }else{
                	holder.price1.setText( "￥"+Price1 );
                }
            } else {
                holder.price1.setVisibility( View.GONE );
            }
            String image_url1 = mData.get( count + 1 ).getLogo();
            holder.imageViewList1.setImageURL( image_url1 );
            holder.imageViewList1.setTag( count + 1 );
            holder.imageViewList1.setOnClickListener( new View.OnClickListener() {
		
				@Override
				public void onClick( View v ) {
						mContext.startActivity( new Intent(mContext,WebViewShow.class).putExtra( "ExtraWebUrl",
						mData.get( count +1).getDes()).putExtra("ID", mData.get(count + 1).getIid()).
						putExtra("TITLE", mData.get(count + 1).getTitle()).putExtra( "ExtraHasRight", true));
				}
			});
            
        } catch (Exception e) {
            try {
                // 移除没有数据的背景
                ((View) (holder.textViewList1.getParent())).setVisibility( View.INVISIBLE );

            } catch (Exception e1) {
                
            }
        }
        // Runs after both cells are bound, so for ID_1 lists of type IMAGE it removes both titles
        // whatever the binders set.
        if(TypeConstant.ID_1.equals( mTypeID ) && TypeConstant.IMAGE.equals( mType )){
            holder.textViewList1.setVisibility( View.GONE );
            holder.textViewList.setVisibility( View.GONE );
       }
       return convertView;
    }

    /**
     * 公司图片展示页面，每行三张
     * 
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    protected View getView3(int position, View convertView, ViewGroup parent) {
        HolderView3 holder = null;
        // Same recycling pattern as getViewOther, with the cast relying on convertView having come
        // from this method's layout.
        if ( convertView == null ) {
            holder = new HolderView3();
            convertView = View.inflate( mContext, R.layout.image_company_list_item, null );
            holder.imageViewList = (XImageView) convertView.findViewById( R.id.item_image );
            holder.imageViewList1 = (XImageView) convertView.findViewById( R.id.imageViewList1 );
            holder.imageViewList2 = (XImageView) convertView.findViewById( R.id.imageViewList2 );
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.imageViewList.getLayoutParams();
            // Each picture is a square a third of sWidth wide, so 720 gives 240 by 240; the shared
            // params object gives all three cells that size.
            lp.width = StaticConstant.sWidth / 3;
            lp.height = StaticConstant.sWidth / 3;
            holder.imageViewList.setLayoutParams( lp );
            holder.imageViewList1.setLayoutParams( lp );
            holder.imageViewList2.setLayoutParams( lp );
            convertView.setTag( holder );
        } else {
            holder = (HolderView3) convertView.getTag();
        }
        // First index of the row: in a seven-item list row 2 starts at 6, so indexes 7 and 8 are
        // past the end and those two cells turn INVISIBLE in their catch blocks.
        final int count = position * 3;
        // The first cell has no guard, so getCount must never report a row whose first index is
        // past the end.
        String image_url = mData.get( count ).getLogo();
        holder.imageViewList.setVisibility( View.VISIBLE );
        holder.imageViewList.setImageURL( image_url );
        holder.imageViewList.setTag( count );
        // All three cells send clicks to this adapter's onClick, which reads the index back from
        // the tag.
        holder.imageViewList.setOnClickListener( this );
        
        try {
            String image_url1 = mData.get( count + 1 ).getLogo();
            
            // Set VISIBLE on every bind because a recycled row may have been hidden as a short
            // last row.
            holder.imageViewList1.setVisibility( View.VISIBLE );
            holder.imageViewList1.setImageURL( image_url1 );
            holder.imageViewList1.setTag( count + 1 );
            holder.imageViewList1.setOnClickListener( this );
        } catch (Exception e) {
            holder.imageViewList1.setVisibility( View.INVISIBLE );
        }
        
        try {
            String image_url2 = mData.get( count + 2 ).getLogo();
            
            holder.imageViewList2.setVisibility( View.VISIBLE );
            
            holder.imageViewList2.setImageURL( image_url2 );
            holder.imageViewList2.setTag( count + 2 );
            holder.imageViewList2.setOnClickListener( this );
        } catch (Exception e) {
            holder.imageViewList2.setVisibility( View.INVISIBLE );
        }
        
        return convertView;
    }

    /**
     * 单列列表显示，类型为 ID_0 或 ID_400
     */
    protected View getView0(int position, View convertView, ViewGroup parent) {
        HolderView1 holder = null;
        
        if ( convertView == null ) {
            holder = new HolderView1();
            convertView = View.inflate( mContext, R.layout.image_list_item_0, null );
            holder.ll = (LinearLayout) convertView.findViewById( R.id.ilill );
            holder.leftImageView = (XImageView) convertView.findViewById( R.id.item_image );
            holder.title = (TextView) convertView.findViewById( R.id.item_title );
            holder.decribe = (TextView) convertView.findViewById( R.id.item_describe );
            ViewGroup.LayoutParams params = holder.leftImageView.getLayoutParams();
            // The height takes the layout's width value, so the picture comes out square.
            params.height = params.width;// 图片高度与宽度一致
            holder.leftImageView.invalidate();
            
            convertView.setTag( holder );
        } else {
            holder = (HolderView1) convertView.getTag();
        }
        
        ImageListBean bean = mData.get( position );
        
        // Even and odd positions get different backgrounds; they are set on every bind so a
        // recycled row takes the stripe of its new position.
        if ( position % 2 == 0 ) {
            
            holder.ll.setBackgroundResource( R.drawable.list_first_bg );
        } else {
            holder.ll.setBackgroundResource( R.drawable.list_second_bg );
        }
        holder.title.setText( bean.getTitle() );
        holder.decribe.setText( bean.getDes() );
        // A null logo skips loading and clears the picture of the row's last item.
        if ( bean.getLogo() != null ) {
            holder.leftImageView.setImageURL( bean.getLogo(), true );
        } else {
            holder.leftImageView.setImageURL( null, true );
        }
        
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer item index set by the binder that installed this listener; the
        // cast unboxes it.
        int position = (Integer) v.getTag();
        ImageListBean  bean = mData.get( position );
        // Where the tap leads depends on mType and mTypeID together with the tapped bean.
        new Skip( mContext ).skipToContentActivity( mType, mTypeID, bean );
    }

    /**
     * Views of the single-column row built by getView0.
     */
    class HolderView1 {

        LinearLayout ll;
        XImageView leftImageView;
        TextView title;
        TextView decribe;
    }
    
    /**
     * Views of the two-per-row layout built by getViewOther; names ending in 1 belong to the right
     * cell.
     */
    class HolderView {
        
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public TextView textViewList;
        public TextView textViewList1;
        public TextView des;
        public TextView des1;
        public TextView price;
        public TextView price1;
    }
    
    /**
     * Views of the three-per-row layout built by getView3, left to right.
     */
    class HolderView3 {
        public XImageView imageViewList;
        public XImageView imageViewList1;
        public XImageView imageViewList2;
    }
    
}
