package com.ralvivan.driverschool.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.DriverApp;
import com.ralvivan.driverschool.bean.DistrictBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the districts of one city and reports the district the user picks. The list stays empty
 * until setData is called.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder>{
    private Context mContext;
    private List<DistrictBean> data=new ArrayList<>();
    public AddressAdapter(Context mContext){
        this.mContext=mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.address_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        holder.address_item_tv.setText(data.get(position).getName());
        /**
         * 选择区县后回调
         */
        holder.address_item_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before DriverApp.districtCode is updated, so inside the
                // callback districtCode still holds the previously chosen district.
                callBack.callBack(data.get(position).getName(),data.get(position).getId());
                DriverApp.districtCode=data.get(position).getId();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * 根据用户选择到的城市设置区县数据
     * @param cityCode
     */
    public void setData(int cityCode){
        // Every call re-reads and re-parses district.json from assets and replaces the whole list
        // before the refresh.
        Gson gson=new Gson();
        String districtStr=getData("district.json");
        JSONObject districts=null;
        try {
            districts=new JSONObject(districtStr);
        }catch (JSONException e){
            e.printStackTrace();
        }
        try {
            // The key is the city code as a decimal string, e.g. 1101 becomes "1101". If the key
            // is absent, a JSONException is caught and the old list stays.
            JSONArray array=districts.getJSONArray(""+cityCode);
            data=gson.fromJson(array.toString(),new TypeToken<List<DistrictBean>>(){}.getType());
            for (int i=0;i<data.size();i++){
                // Entries named "市辖区" are removed so they are not offered as districts.
                if (data.get(i).getName().equals("市辖区")){
                    data.remove(i);
                }
            }
            notifyDataSetChanged();
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * 从assets读取数据
     * @param name
     * @return
     */
    private String getData(String name){
        // Lines are joined with no separator, so this only suits JSON where line breaks do not
        // matter. Any failure returns an empty string.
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

    class ViewHolder extends RecyclerView.ViewHolder{
        TextView address_item_tv;
        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }
        private void initView(View view){
            address_item_tv=(TextView)view.findViewById(R.id.address_item_tv);
        }
    }

    public interface CallBack{
        void callBack(String city,int cityCode);
    }

    private CallBack callBack;

    public void setCallBack(CallBack callBack){
        this.callBack=callBack;
    }
}
