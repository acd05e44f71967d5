/*
 * Shows ImageListBean items two to a row, each cell with a picture, a title and an optional price,
 * sized from StaticConstant.sWidth. getCount halves the item count rounding up, and getView reads
 * items position * 2 and position * 2 + 1, hiding the right cell's container when the list ends
 * mid-row. Picture taps come back to onClick, which reads the item index from the tag and opens
 * content through Skip.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/**
* 图片列表，每行两张
*/
public class ImageListAdapter extends TsouAdapter<ImageListBean> implements View.OnClickListener{

	public ImageListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// Rounds up: 5 items give 5 / 2 + 1 = 3 rows, so the last row has only a left item.
		return mData.size() % 2 ==0 ? mData.size()/2:mData.size()/2+1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		
		// Child lookups and sizing run only for a newly inflated row; a recycled row brings its
		// holder back through the tag.
		if(convertView == null ){
			holder = new HolderView();
			convertView = View.inflate( mContext, R.layout.image_list_item  , null );
			holder.imageViewList = (XImageView)convertView.findViewById(R.id.item_image);
			holder.imageViewList1 = (XImageView)convertView.findViewById(R.id.imageViewList1);
			ViewGroup.LayoutParams lp1 = holder.imageViewList.getLayoutParams();
			// With sWidth = 720: width (720 - 40) / 2 - 10 = 330 and height 680 / 8 * 3 = 255,
			// dividing before multiplying.
			lp1.width = (StaticConstant.sWidth-40)/2-10;
			lp1.height = (StaticConstant.sWidth-40)/8*3;
			holder.imageViewList.setLayoutParams( lp1 );
			// One params object serves both pictures, so the two cells always match in size.
			holder.imageViewList1.setLayoutParams( lp1 );
			holder.textViewList = (TextView) convertView.findViewById( R.id.textViewList );
			holder.textViewList1 = (TextView) convertView.findViewById( R.id.textViewList1 );
			
			ViewGroup.LayoutParams lp2 = holder.textViewList.getLayoutParams();
			lp2.width = (StaticConstant.sWidth - 40) / 2 - 10;
			holder.textViewList.setLayoutParams( lp2 );
			holder.textViewList1.setLayoutParams( lp2 );
			holder.price = (TextView) convertView.findViewById( R.id.price );
			holder.price1 = (TextView) convertView.findViewById( R.id.price1 );
			convertView.setTag( holder );
		}else{
			holder = (HolderView) convertView.getTag();
		}
		// Index of the left item; row 2 binds items 4 and 5.
		final int count = position*2;
		// 具体数据，第一张，为了共用代码，多张图片展示 
		try {
		    ((View)(holder.textViewList.getParent())).setVisibility( View.VISIBLE );
		    ((View)(holder.textViewList1.getParent())).setVisibility( View.VISIBLE );
        } catch (Exception e) {
        }
		
		// Both containers were made visible just above because a recycled row may have been hidden
		// for an earlier short last row.
		try {
		    holder.textViewList.setText( mData.get( count ).getTitle() );
			String image_url = mData.get( count ).getLogo();
			String Price = mData.get( count ).getPrice2();
			// A null price hides the label, "0.0" shows the no-quote text, and any other value
			// gets a ￥ prefix.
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
			holder.imageViewList.setTag( count );
			// The tag carries the item index that onClick reads back.
			holder.imageViewList.setOnClickListener( this );
		} catch (Exception e) {
			try {
                // 移除没有数据的背景
                ((View) (holder.textViewList.getParent())).setVisibility( View.INVISIBLE );

            } catch (Exception e1) {
                
            }
		}
		
		
		// 具体数据，第二张
		try {
	            // When count + 1 is past the end of mData the lookup throws and the catch hides
	            // the right container.
	            holder.textViewList1.setText( mData.get( count + 1 ).getTitle() );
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
	            holder.imageViewList1.setOnClickListener( this );
        } catch (Exception e) {
            try {
                // 移除没有数据的背景
                ((View) (holder.textViewList1.getParent())).setVisibility( View.INVISIBLE );

            } catch (Exception e1) {
                
            }
        }
		
		// Applied after binding, so ID_1 lists of type IMAGE lose both titles whatever was set
		// above.
		if(TypeConstant.ID_1.equals( mTypeID )&& TypeConstant.IMAGE.equals( mType )){
            holder.textViewList1.setVisibility( View.GONE );
            holder.textViewList.setVisibility( View.GONE );
       }
		return convertView;
	}
	
	@Override
	public boolean isNeedOnItemClick() {
		// Clicks are handled per picture, so list-level item clicks are off.
		return false;
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer index set in getView; the cast unboxes it.
		int position = (Integer) v.getTag(); 
		ImageListBean  bean = mData.get( position );
		new Skip( mContext ).skipToContentActivity( mType, mTypeID, bean );
	}
	
	class HolderView {
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public TextView textViewList;
		public TextView textViewList1;
		public TextView price;
	    public TextView price1;
	}

}
