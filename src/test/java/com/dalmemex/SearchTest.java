package com.dalmemex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SearchTest extends ShopTestBase {

	static RecyclerView results(SearchActivity search) {
		RecyclerView list = (RecyclerView) search.findViewById(R.id.rvsearchhome);
		return await(() -> list.getAdapter() != null && list.getChildCount() > 0 ? list : null);
	}

	@Test
	public void searchedProductIsAddedToTheCart() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
		((EditText) search.findViewById(R.id.etsearch)).setText("dal");
		RecyclerView list = results(search);
		assertEquals(3, list.getAdapter().getItemCount());
		assertEquals("Toor Dal 1kg", ((TextView) list.getChildAt(0).findViewById(R.id.tvsearchname)).getText().toString());
		list.getChildAt(0).findViewById(R.id.imvsearchadd).performClick();
		list.getChildAt(0).findViewById(R.id.imvsearchadd).performClick();
		assertEquals("2", ((TextView) search.findViewById(R.id.tvcartitemssearch)).getText().toString());
		assertEquals("₹280.00", ((TextView) search.findViewById(R.id.tvdemosearch)).getText().toString());
		click(search, R.id.imvcartsearch);
		opened(MyCartActivity.class);
	}

	@Test
	public void oneCharacterDoesNotSearchAndCancelClears() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
		EditText text = (EditText) search.findViewById(R.id.etsearch);
		text.setText("d");
		toast();
		assertEquals(View.GONE, search.findViewById(R.id.progressBar1).getVisibility());
		assertNull(((RecyclerView) search.findViewById(R.id.rvsearchhome)).getAdapter());
		click(search, R.id.imvsearchcancel);
		assertEquals("", text.getText().toString());
	}
}
