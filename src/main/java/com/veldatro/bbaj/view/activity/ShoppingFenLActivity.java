/*
 * Lists five fixed product category names (lighting, building materials, kitchen and bathroom,
 * ceilings, hardware and electrical) in a vertical RecyclerView through ShoppingFemLAdapter. The
 * list is filled before the adapter is created from it.
 */
package com.veldatro.bbaj.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.veldatro.bbaj.R;
import com.veldatro.bbaj.adapter.ShoppingFemLAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShoppingFenLActivity extends AppCompatActivity {

    private RecyclerView fenLLeftRlv;
    private List<String> list;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.shopping_fenlei );
        fenLLeftRlv = (RecyclerView) findViewById( R.id.fenLLeftRlv );
        list=    new ArrayList<>();
        list.add( "灯具" );
        list.add( "建筑材料" );
        list.add( "厨房卫浴" );
        list.add( "吊顶" );
        list.add( "五金电工" );
        // A LayoutManager must be set, or the RecyclerView lays out no rows.
        fenLLeftRlv.setLayoutManager( new LinearLayoutManager( ShoppingFenLActivity.this ) );
        fenLLeftRlv.setAdapter( new ShoppingFemLAdapter( ShoppingFenLActivity.this, list ) );
    }
}
