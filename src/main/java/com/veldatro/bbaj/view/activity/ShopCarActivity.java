/*
 * Shows a shopping cart list with swipe-to-delete rows and a price label that any String event
 * posted on the EventBus updates. onCreate registers with the bus, binds the views, fills a local
 * list with two strings, attaches a right-side delete swipe menu and builds the adapter over that
 * same list. The delete listener and the adapter share that list, so removing from it and then
 * calling notifyDataSetChanged is what updates the rows. The empty-cart layout is shown whenever
 * the list becomes empty. onDestroy unregisters from the bus to balance the registration made in
 * onCreate.
 */
package com.veldatro.bbaj.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.ShopCarAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCarActivity extends AppCompatActivity {

    private RelativeLayout shopCarLayout;
    private SwipeMenuRecyclerView shopCarRlv;
    private SwipeMenuCreator swipeMenuCreator;
    private SwipeMenuItemClickListener shopCarItemListener;
    private ShopCarAdapter adapter;
    private RelativeLayout shopCarKongBaiLayout;
    private TextView shopCarPicre;
    /**
     * Random six-digit number, added as the text of the second cart row.
     */
    private int num;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Must be paired with the unregister in onDestroy; otherwise the bus keeps a reference to
        // the finished activity and keeps delivering events to it.
        EventBus.getDefault().register( this );
        setContentView( R.layout.shop_car_activity );
        shopCarRlv = (SwipeMenuRecyclerView) findViewById( R.id.shopCarRlv );
        shopCarPicre =  findViewById( R.id.shopCarPicre );
        shopCarKongBaiLayout = (RelativeLayout) findViewById( R.id.shopCarKongBaiLayout );
        shopCarLayout = (RelativeLayout) findViewById( R.id.shopCarLayout );
        // Math.random() is in [0, 1), so the product lies in [100000, 1000000) and the int cast
        // truncates it to 100000..999999; e.g. 0.5 gives (4.5 + 1) * 100000 = 550000.
        num = ((int) ((Math.random() * 9 + 1) * 100000));
        shopCarRlv.setLayoutManager( new LinearLayoutManager( this ) );
        // The delete listener and the adapter both capture this list, so it is the single data
        // source for the rows.
        List<String> list = new ArrayList<>();
        list.add( "我是购物车第一条商品" );
        list.add( num+"" );
        shopCarRlv.setOverScrollMode( RecyclerView.OVER_SCROLL_NEVER );
        // Two items were just added, so here this always hides the empty-cart layout; the same
        // check is repeated after each delete.
        if (list.size() < 1) {
            shopCarKongBaiLayout.setVisibility( View.VISIBLE );
        } else {
            shopCarKongBaiLayout.setVisibility( View.GONE );
        }
        // Each row gets one right-side menu item, the delete icon, sized to fill the row height.
        swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu( SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType ) {
                SwipeMenuItem deleteItem = new SwipeMenuItem( ShopCarActivity.this );
                deleteItem.setImage( R.drawable.icon_gouwuche_delete_normal )
                        .setWeight( ViewGroup.LayoutParams.MATCH_PARENT )
                        .setHeight( ViewGroup.LayoutParams.MATCH_PARENT );
                swipeRightMenu.addMenuItem( deleteItem );
            }
        };
        // getPosition is the index of the tapped item inside the swipe menu; with the single
        // delete item it is 0, and both branches perform the same delete.
        shopCarItemListener = new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick( SwipeMenuBridge menuBridge ) {
                int direction = menuBridge.getDirection();
                int adapterPosition = menuBridge.getAdapterPosition();
                int position = menuBridge.getPosition();
                if (position == 0) {
                    Toast.makeText( ShopCarActivity.this, "删除成功", Toast.LENGTH_SHORT ).show();
                    // Removes by value, so if two rows hold equal text the first matching string
                    // is removed, which may not be the row that was swiped.
                    list.remove( list.get( adapterPosition ) );
                    // Full refresh after the shared list shrinks; the adapter field is assigned
                    // later in onCreate, before any swipe can happen.
                    adapter.notifyDataSetChanged();
                    if (list.size() < 1) {
                        shopCarKongBaiLayout.setVisibility( View.VISIBLE );
                    } else {
                        shopCarKongBaiLayout.setVisibility( View.GONE );
                    }
                } else {
                    Toast.makeText( ShopCarActivity.this, "删除成功", Toast.LENGTH_SHORT ).show();
                    list.remove( list.get( adapterPosition ) );
                    adapter.notifyDataSetChanged();
                    if (list.size() < 1) {
                        shopCarKongBaiLayout.setVisibility( View.VISIBLE );
                    } else {
                        shopCarKongBaiLayout.setVisibility( View.GONE );
                    }
                }
            }
        };
        shopCarRlv.setSwipeMenuCreator( swipeMenuCreator );
        shopCarRlv.setSwipeMenuItemClickListener( shopCarItemListener );
        adapter = new ShopCarAdapter( this, list );
        shopCarRlv.setAdapter( adapter );
    }

    /**
     * Receives every String posted on the default EventBus, delivered on the main thread so the
     * TextView can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void St(String str){
        shopCarPicre.setText( str );
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister( this );
        super.onDestroy();
    }

    /**
     * Standalone JVM entry point that prints one number drawn with the same formula used for num.
     */
    public static void main( String[] args ) {
        int num = ((int) ((Math.random() * 9 + 1) * 100000));
        System.out.print(num);
    }
}
