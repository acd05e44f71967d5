/*
 * Shows ImageListBean pictures three to a row, as squares a third of sWidth wide, and makes cells
 * past the end of the list invisible. Each cell's tag holds its item index, and onClick uses it to
 * hand the tapped bean to Skip.
 */
package tsou.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import tsou.jingcaizhangshangtongxiang.activity.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/**
 * 公司图片列表，每行三张，该类已废弃
 */
@Deprecated
public class ImageCompanyAdapter extends TsouAdapter<ImageListBean> implements View.OnClickListener{

	public ImageCompanyAdapter(Context context) {
		super(context);
	}

	@Override
	public int getCount() {
		// Rounds up: 7 items give 7 / 3 + 1 = 3 rows and 6 items give 2.
		return mData.size() % 3 ==0 ? mData.size()/3:mData.size()/3+1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder = null;
		
		if(convertView == null ){
			holder = new HolderView();
			convertView = View.inflate( mContext, R.layout.image_company_list_item  , null );
			holder.imageViewList = (XImageView)convertView.findViewById(R.id.item_image);
			holder.imageViewList1 = (XImageView)convertView.findViewById(R.id.imageViewList1);
			holder.imageViewList2 = (XImageView)convertView.findViewById(R.id.imageViewList2);
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			lp.width = StaticConstant.sWidth/3;
			lp.height = StaticConstant.sWidth/3;
			holder.imageViewList.setLayoutParams( lp );
			holder.imageViewList1.setLayoutParams( lp );
			holder.imageViewList2.setLayoutParams( lp );
			convertView.setTag( holder );
		}else{
			holder = (HolderView) convertView.getTag();
		}
		
		// With no items nothing is bound and the row is returned as it was inflated or recycled.
		if(mData.size()!=0){
		    // Row r covers items 3r to 3r + 2; the guarded lookups hide the second and third cells
		    // when their indexes fall past the end.
		    final int count = position*3;
			String image_url = mData.get( count ).getLogo();
			holder.imageViewList.setVisibility( View.VISIBLE );
			holder.imageViewList.setImageURL( image_url );
			holder.imageViewList.setTag( count );
			holder.imageViewList.setOnClickListener( this );
			
			try {
				String image_url1 = mData.get( count + 1 ).getLogo();
				holder.imageViewList1.setVisibility( View.VISIBLE );
				holder.imageViewList1.setImageURL( image_url1 );
				holder.imageViewList1.setTag( count +1 );
				holder.imageViewList1.setOnClickListener( this );
			} catch (Exception e) {
				// INVISIBLE keeps the cell's space, so the remaining pictures stay in their
				// columns.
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
		}
		
		return convertView;
	}

	@Override
	public boolean isNeedOnItemClick() {
		// List-level item clicks are off because each picture carries this adapter as its
		// listener.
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
		public XImageView imageViewList2;
	}
}
