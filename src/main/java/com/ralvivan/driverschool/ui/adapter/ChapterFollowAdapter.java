package com.ralvivan.driverschool.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.bean.CityBean;
import com.ralvivan.driverschool.bean.PositionNodeBean;
import com.ralvivan.driverschool.utils.DensityUtil;
import com.ralvivan.driverschool.view.FollowListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注——选择城市页面 二级列表
 */
public class ChapterFollowAdapter extends BaseExpandableListAdapter {
	private Activity mContext;
	private OnListItemClickListener listener;
	private List<PositionNodeBean> mParentList=new ArrayList<>();
	private Map<String,List<CityBean>> cityMap=new HashMap<>();

	/**
	 * Both asset files are read and parsed here, on the calling thread, before any view is shown.
	 */
	public ChapterFollowAdapter(Activity activity) {
		this.mContext = activity;
		initData();
	}

	public List<PositionNodeBean> GetTreeNode() {
		return mParentList;
	}

	public void UpdateTreeNode(List<PositionNodeBean> list) {
		mParentList = list;
	}

	public void RemoveAll() {
		mParentList.clear();
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children are not modelled as objects. Each group's single child is a whole view of its
		// cities.
		return "";
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view;
		List<CityBean> cityBeanList = new ArrayList<>();
		// The lookup key is the province id as a decimal string, matching the keys built in
		// initData. A province with no entry keeps the empty list.
		if (cityMap.containsKey(""+mParentList.get(groupPosition).getId()))
			cityBeanList = cityMap.get(""+mParentList.get(groupPosition).getId());
		// A new child view and a new MyAdapter are built on every call. lv_follow and mMAdapter
		// keep only the most recently built ones.
		view = View.inflate(mContext, R.layout.follow_view, null);
		lv_follow = (FollowListView) view.findViewById(R.id.lv_follow);
		mMAdapter = new MyAdapter(cityBeanList);
		lv_follow.setAdapter(mMAdapter);
		return view;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every province has exactly one child row, which holds the full list of its cities.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mParentList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return mParentList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// The group row is inflated fresh each time, with its height fixed at 44dp converted to
		// pixels.
		convertView = (RelativeLayout)View.inflate(mContext,R.layout.group_item, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext,44));
		convertView.setLayoutParams(params);
		ImageView mIvItem=(ImageView)convertView.findViewById(R.id.iv_item);
		TextView mTvChapterSubject = (TextView) convertView.findViewById(R.id.tv_chapter_subject);
		// The arrow points down while collapsed and up while expanded.
		if (!isExpanded)
			mIvItem.setImageResource(R.mipmap.expand_bottom);
		else
			mIvItem.setImageResource(R.mipmap.expand_top);
		mTvChapterSubject.setText(mParentList.get(groupPosition).getName());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	private MyAdapter mMAdapter;
	private FollowListView lv_follow;

	/**
	 * Same asset reader as the district adapter. Lines are joined without separators, and any
	 * failure yields an empty string.
	 */
	private String getData(String name){
		String positionStr="";
		try {
			InputStreamReader inputReader = new InputStreamReader(mContext.getAssets().open(name),"UTF-8");
			BufferedReader reader = new BufferedReader(inputReader);
			StringBuilder result = new StringBuilder();
			String line = "";
			while ((line = reader.readLine()) != null) {result.append(line);
			}
			reader.close();
			inputReader.close();
			positionStr=result.toString();
		}catch (Exception e){
			e.printStackTrace();
		}
		return positionStr;
	}

	private void initData(){
		String proStr=getData("province_map.json");
		Gson gson=new Gson();
		// Provinces from province_map.json become the group list, replacing the empty initial
		// list.
		mParentList=gson.fromJson(proStr,new TypeToken<List<PositionNodeBean>>(){}.getType());
		String cityStr=getData("city_map.json");
		JSONObject citys=null;
		try {
			citys=new JSONObject(cityStr);
		}catch (JSONException e){
			e.printStackTrace();
		}
		for (int i=0;i<mParentList.size();i++){
			try {
				// city_map.json maps province id strings to city arrays. A province without a key
				// only logs the exception and gets no entry in cityMap.
				JSONArray array=citys.getJSONArray(""+mParentList.get(i).getId());
				List<CityBean> cityBeanList=new ArrayList<>();
				cityBeanList=gson.fromJson(array.toString(),new TypeToken<List<CityBean>>(){}.getType());
				cityMap.put(""+mParentList.get(i).getId(),cityBeanList);
			}catch (JSONException e){
				e.printStackTrace();
			}
		}
	}

	class ViewHolder{
		RelativeLayout rl_item;
		TextView city_tv;
	}
	/**
	 * 城市列表
	 */
	class MyAdapter extends BaseAdapter {
		private List<CityBean> cityData=new ArrayList<>();
		public MyAdapter(List<CityBean> data){
			this.cityData=data;
		}

		@Override
		public int getCount() {
			return cityData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView==null){
				holder=new ViewHolder();
				convertView=View.inflate(mContext,R.layout.follow_child_item,null);
				holder.rl_item=(RelativeLayout)convertView.findViewById(R.id.rl_item);
				holder.city_tv=(TextView)convertView.findViewById(R.id.city_tv);
				if (position==cityData.size()-1){
				}
				convertView.setTag(holder);
			}else {
				holder=(ViewHolder)convertView.getTag();
			}
			// The click listener is set on every bind, because a reused row must report the city
			// at its current position.
			holder.rl_item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onShortClick(cityData.get(position).getId(),cityData.get(position).getProvince(),cityData.get(position).getName());
				}
			});
			// A "市辖区" entry is shown under its province name instead of its own name.
			if (cityData.get(position).getName().equals("市辖区"))
				holder.city_tv.setText(cityData.get(position).getProvince());
			else
				holder.city_tv.setText(cityData.get(position).getName());
			return convertView;
		}
	}

	public interface OnListItemClickListener{
		void onShortClick(int code,String province,String city);
	}
	public void setOnListItemClickListener(OnListItemClickListener listener){
		this.listener=listener;
	}
}
