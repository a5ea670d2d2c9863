/*
 * Courier list screen. onCreate loads a string array and splits each entry into a name for the
 * list, plus a website, phone, address and fee stored in parallel arrays at the same index. It
 * marks category headers, then hands the names to ExpressAdapter with an ExpressItemClickListener.
 * The adapter and listeners read these public arrays and lists by list position.
 */
package com.dalvezo.information;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.dalvezo.public_class.AppUtils;
import com.dalvezo.zshd.R;

import java.util.ArrayList;
import java.util.List;

public class information_express_activity extends Activity 
{
	ListView listView;
	ExpressAdapter adapter;
	AppUtils helper;
	
	public String items[];
	
	public String userInfoKey = "education_login_user_info";
	
	/**
	 * Indexed by list position; slot 0 holds 0 instead of a drawable.
	 */
	public int[] pictures = {
		    0,
		    R.drawable.yuantong_s,
		    R.drawable.shentong_s,
		    R.drawable.shunfeng_s,
		    R.drawable.huitongkuaidi_s,
		    R.drawable.yunda_s,
		    R.drawable.zhongtong_s,
		    R.drawable.ems_s,
		    R.drawable.tiantian_s,
		    R.drawable.rufengda_s,
		    R.drawable.zhaijisong_s,
		    R.drawable.tiandihuayu_s
		    };
	String categories[] = new String[5];
	public String notes[] = new String[15];
	/**
	 * These arrays have 15 slots, so a resource array with more than 15 entries overruns them in
	 * loadItems.
	 */
	public String websites[] = new String[15];
	public String phones[] = new String[15];
	public String addresses[] = new String[15];
	public String fees[] = new String[15];
	String selected;
	
	public List headerIndices = new ArrayList();
	public List headers = new ArrayList();
	public List sections = new ArrayList();
	private List loadItems()
	{
		List list = new ArrayList();
		items = getResources().getStringArray(R.array.information_express);
		for (int i = 0; i < items.length; i++)
		{
			// An entry with plus signs reads name+website+phone+address+fee. An entry without them
			// is a plain row whose details are single spaces.
			if (items[i].contains("+"))
			{
				String str[] = items[i].split("\\+");
				list.add(str[0]);
				websites[i] = str[1];
				phones[i] = str[2];
				addresses[i] = str[3];
				fees[i] = str[4];
			}
			else
			{
				list.add(items[i]);
				websites[i] = " ";
				phones[i] = " ";
				addresses[i] = " ";
				fees[i] = " ";
			}
		}
		
		for (int i = 0; i < list.size(); i++)
		{
			// Names containing 类 are headers, and their positions go into headerIndices.
			if (String.valueOf(list.get(i)).contains("类") == true)
			{
				headers.add(list.get(i));
				headerIndices.add(i);
			}
		}
		
		return list;
	}
	
	/**
	 * Splits at commas, so "1,2" gives ["1", "2"]. With no comma, the whole string is the only
	 * element.
	 */
	final String[] splitPhones(String phone)
	{
		if (phone.contains(",") == true)
		{
			return phone.split(",");
		}
		else
		{
			String[] phone_array = new String[1];
			phone_array[0] = phone;
			return phone_array;
		}
	}
	
	/**
	 * helper is created here, before onCreate, because the adapter reads it for every row.
	 */
	public information_express_activity() 
	{
		helper = new AppUtils();
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.information_view);
            
            listView = (ListView) findViewById(R.id.information_listView);
        	adapter = new ExpressAdapter(this, this, R.layout.information_list_item, loadItems());
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new ExpressItemClickListener(this));
    }
	
}
