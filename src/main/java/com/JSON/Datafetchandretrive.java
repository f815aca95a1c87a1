/*
 * Sends every server call for the shop screens through one object. Each public entry method copies
 * its inputs into fields, sets the mode string ID and starts a Parsing task on an endpoint URL.
 * Parsing reads ID twice: in doInBackground to choose the form fields it POSTs, and in
 * onPostExecute to choose how the JSON reply is handled. The fields set before execute are
 * therefore the state both halves share. Replies end up in the DataStore singleton, in shared
 * preferences, in views the caller passed in, or as a newly started activity. Because ID and the
 * inputs live on the instance, a second call on the same object before the first task finishes
 * changes how the first reply is handled.
 */
package com.JSON;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.avenues.lib.activity.WebViewActivity;
import com.evvanor.DataStore;
import com.dalmemex.Home;
import com.dalmemex.ListAdapter;
import com.dalmemex.LoginandSignup;
import com.dalmemex.MyOrdersActivity;
import com.dalmemex.PaymentOptions;
import com.dalmemex.Products;
import com.dalmemex.R;
import com.dalmemex.ShippingAddress;
import com.dalmemex.ThankuActivity;
import com.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Datafetchandretrive {
	
	/**
	 * Holds the screen of the latest request. It is used to build dialogs, start activities and
	 * show toasts. Several branches cast it to Activity for transitions, so callers of catagories
	 * and products must pass an Activity.
	 */
	Context context;
	String Tag="Datafetchandretrive";
	
	//search
	ProgressBar progressBar1;
	public RecyclerView rvsearch;
	/**
	 * Besides holding the query, this decides which progress UI is used. While it is non-empty,
	 * onPreExecute and onPostExecute toggle progressBar1 and imvsearchcancel instead of the
	 * full-screen dialog. It is never reset, so after a Search with text, every later request on
	 * this instance takes that branch and needs those two views.
	 */
	public CharSequence csSearchtext="";
	
	List<NameValuePair> nameValuePair;
	/**
	 * Filled by the "splash" branch, mapping each category title to its subcategory titles. This
	 * map and ProductID live as long as the instance and are not cleared, so a second category
	 * load adds to or overwrites earlier entries.
	 */
	HashMap<String, List<String>> Category = new HashMap<String, List<String>>();
	/**
	 * Maps each subcategory title to its id. A title that appears under two categories keeps only
	 * the id seen last.
	 */
	HashMap<String, String> ProductID = new HashMap<String, String>();
	
	//catagories,products
	String ID;
	String catid;

	//registration
	String refirsstname;
	String relastname;
	String reemail;
	String rephonenumber;
	String restreet;
	String recity;
	String restate;
	String repostcode;
	String repassword;
	String reconfirmpass;
	LoginandSignup ls;
	/**
	 * Opened on the private "Myprefrence" file. Its "LoginID" key holds the logged-in user id, and
	 * the literal "LoginID" is passed as the default, which marks that no one is logged in.
	 */
	public SharedPreferences sharedpreferences;
	
	//Login
	String loginuserid;
	String loginpassword;
	
	
	//shipping address
	
	public ShippingAddress SA;
	
	/**
	 * Slots in order are first name, last name, mobile, street, region code, city and postcode.
	 * doInBackground sends them under different keys and in a different order.
	 */
	String[] updateaddress= new String[7];
	
	//myorders
	public String singleorderID;
	
	public  PaymentOptions PO;
	String paymentmethod;
	String Getcoupancodes;
	int point;
	double subprice;
	String time;
	String Day;
	/**
	 * Order total before the coupon. The online-payment amount is this value minus the coupon
	 * discount the server returns.
	 */
	public double totalPriceaftercalulation;
	
	
	String date;
	/**
	 * Captured once, when the object is built. "Today" and the day offsets in paymentoptions
	 * therefore count from that moment, not from when the order is placed.
	 */
	public Calendar c = Calendar.getInstance();
	
	
	//ccavenue
	String rsaKeyUrl = "http://shop.example/GetRSA.php";
	String redirectUrl = "http://shop.example/ccavResponseHandler.php";
	String cancelUrl = "http://shop.example/ccavResponseHandler.php";
	String accessCode= "YOUR_ACCESS_CODE";
	String merchantId= "YOUR_MERCHANT_ID";
	/**
	 * Sent to the payment screen together with the access code, merchant id and the three URLs
	 * above.
	 */
	String currency = "INR";
	/**
	 * Set from the reply's "Oid" only when an order is placed with the "ccavenue" method, then
	 * passed to the payment screen.
	 */
	String orderId;
	
	
	// paymentoptions
	public List<String> OPProductQuantity;
	public List<String> OPProductid;
		
	public ListView lssingleorder;
	
	//search
	ImageView imvsearchcancel;
	
	//registration
	private String etregistrationreferno;
	
	//webViewActivity
	String orderId2;
	/**
	 * Finished, together with the stored PaymentOptions screen, when the user picks Continue
	 * Shopping after a failed payment.
	 */
	WebViewActivity wva;
	
	/**
	 * Loads the category tree. The reply fills DataStore and starts Home, casting the context to
	 * Activity for the fade transition.
	 */
	public void catagories(Context context){
		this.context=context;
		ID="splash";
		new Parsing().execute("http://shop.example/category.php");
	}

	
	/**
	 * Loads the product list of one category id. The reply fills the DataStore product lists and
	 * opens Products.
	 */
	public void products(Home context,String catid){
		this.context=context;
		ID="products";
		this.catid=catid;
		new Parsing().execute("http://shop.example/EthnicWear.php");
	}
	
	/**
	 * Reads the form texts now, on the caller's thread, so later edits to the fields do not reach
	 * the request.
	 */
	public void registration(EditText refirsstname, EditText relastname, EditText reemail,  EditText rephonenumber, EditText restreet, String recity, 
			String restate,String repostcode,  EditText repassword,  EditText reconfirmpass, LoginandSignup context, String etregistrationreferno) {
		this.ls=context;
		this.context=context;
		sharedpreferences = context.getSharedPreferences("Myprefrence", Context.MODE_PRIVATE);
		ID="registration";
		this.refirsstname=refirsstname.getText().toString();
		this.relastname=relastname.getText().toString();
		this.reemail=reemail.getText().toString();
		this.rephonenumber=rephonenumber.getText().toString();
		this.restreet=restreet.getText().toString();
		this.recity=recity;
		this.etregistrationreferno=etregistrationreferno;
		
		// Maps the state name to the region code the server expects. Any other name leaves restate
		// as it was, which is null on first use. A null name throws NullPointerException from the
		// String switch.
		switch (restate) {
			case "Haryana":this.restate="486";
				break;
		
			case "Punjab":this.restate="485";
				break;
			
			case "Chandigarh":this.restate="487";
				break;
			
			default:
				break;
		}
		
		this.repostcode=repostcode;
		this.repassword=repassword.getText().toString();
		new Parsing().execute("http://shop.example/register.php");
		
	}
	
	/**
	 * Success is detected in onPostExecute from the "return" value, and ls is finished there, so
	 * the context must be the live LoginandSignup screen.
	 */
	public void login(LoginandSignup context, EditText userloginid, EditText userloginpassword) {
		this.context=context;
		ls=context;
		sharedpreferences = this.context.getSharedPreferences("Myprefrence", Context.MODE_PRIVATE);
		ID="login";
		this.loginuserid=userloginid.getText().toString();
		this.loginpassword=userloginpassword.getText().toString();
		new Parsing().execute("http://shop.example/login.php");
	}
	
	/**
	 * productid and productquantity are read pairwise by index, so productquantity must have at
	 * least as many entries as productid.
	 */
	public void paymentoptions(PaymentOptions context, List<String> productid,List<String> productquantity, String time, String paymentmethod, String Day , double totalPriceaftercalulation, int Referralpoint, double subprice, String Getcoupancodes) {
		
		this.context = context;
		sharedpreferences = this.context.getSharedPreferences("Myprefrence", Context.MODE_PRIVATE);
		ID="paymentoptions";
		this.PO=context;
		this.Getcoupancodes=Getcoupancodes;
		this.point=Referralpoint;
		this.time=time;
		this.Day=Day;
		this.totalPriceaftercalulation=totalPriceaftercalulation;
		this.paymentmethod=paymentmethod;
		this.subprice=subprice;
		this.OPProductQuantity=productquantity;
		this.OPProductid=productid;
		
		// Builds the delivery date as month/day/year without zero padding. Calendar months start
		// at 0, hence the +1: month index 2 with day 1 prints "3/1/" followed by the year.
		switch (Day) {
		case "Tomorrow":
			// Clones c so that adding days does not move the shared calendar; without the clone,
			// every later "Today" would shift too. add() rolls over, so the last day of a month
			// plus one becomes day 1 of the next month.
			Calendar tomorrow = (Calendar) c.clone();
			tomorrow.add(Calendar.DAY_OF_MONTH, 1);
			date=(tomorrow.get(Calendar.MONTH) + 1) + "/"+ tomorrow.get(Calendar.DAY_OF_MONTH)
					+ "/" + tomorrow.get(Calendar.YEAR);
			break;

		case "Day After":
			Calendar dayAfter = (Calendar) c.clone();
			dayAfter.add(Calendar.DAY_OF_MONTH, 2);
			date=(dayAfter.get(Calendar.MONTH) + 1) + "/"+ dayAfter.get(Calendar.DAY_OF_MONTH)
					+ "/" + dayAfter.get(Calendar.YEAR);
			break;
			
		case "Today":
			date=(c.get(Calendar.MONTH) + 1) + "/"+ c.get(Calendar.DAY_OF_MONTH)
			+ "/" + c.get(Calendar.YEAR);
		// "Today" runs on into default, which does nothing. An unmatched Day leaves date as an
		// earlier call set it, or null, which is then sent as the text "null" after the time.
		default:
			break;
		}

		new Parsing().execute("http://shop.example/placeorder.php");
	}
	
	
	/**
	 * Fetches the saved address for the stored user id. Each returned item is pushed into SA
	 * through changetext.
	 */
	public void shipmentaddress(ShippingAddress context) {
		this.context=context;
		sharedpreferences = this.context.getSharedPreferences("Myprefrence", Context.MODE_PRIVATE);
		ID="shippingaddress";
		this.SA=context;
		new Parsing().execute("http://shop.example/loggedindata.php");	
	}

	
	/**
	 * region goes through the same name-to-code mapping as registration. An unmatched name keeps
	 * the code from a previous update on this instance.
	 */
	public void updateShippingaddress(String firstname, String lastname, String mobilenumber, String street, String region, String city,String postcode, ShippingAddress context){
		this.context=context;
		sharedpreferences = this.context.getSharedPreferences("Myprefrence", Context.MODE_PRIVATE);
		ID="shippingaddressUPDATE";
		this.SA=context;
		updateaddress[0]=firstname;
		updateaddress[1]=lastname;
		updateaddress[2]=mobilenumber;
		updateaddress[3]=street;
		
		switch (region) {
		case "Haryana":updateaddress[4]="486";
			break;
					
		case "Punjab": updateaddress[4]="485";
			break;
							
		case "Chandigarh": updateaddress[4]="487";
			break;
										
		default:
			break;
		}
		
		updateaddress[5]=city;
		updateaddress[6]=postcode;
		new Parsing().execute("http://shop.example/update.php");
	}
	
	/**
	 * Orders are requested only when a login id is stored. With the default value, a toast is
	 * shown and no task starts.
	 */
	public void myorders(MyOrdersActivity context, RecyclerView rvorders){
		this.context=context;
		sharedpreferences = this.context.getSharedPreferences("Myprefrence", Context.MODE_PRIVATE);
		ID="orders";
		this.rvorders=rvorders;
		
		if (sharedpreferences.getString("LoginID", "LoginID").equalsIgnoreCase("LoginID")) {
			Utils.ShowToast("Please Login first", this.context);
			
		} else {
			
			new Parsing().execute("http://shop.example/myaccount.php");
		}
	}
	/**
	 * Set by myorders and filled with an adapter by the "orders" branch of onPostExecute.
	 */
	RecyclerView rvorders;
	
	/**
	 * When the reply arrives, the five TextViews receive the order totals and lssingleorder
	 * receives the item list.
	 */
	public void singlevieworder(Context context,	ListView lssingleorder, String orderid, TextView textsubtotal, TextView textShippingAmount, TextView textPaymentCharge, TextView textFeeAmount,TextView textGrandTotal) {
		this.context=context;
		ID="singlevieworder";
		this.singleorderID=orderid;
		this.lssingleorder=lssingleorder;
		this.textsubtotal=textsubtotal;
		this.textShippingAmount=textShippingAmount; 
		this.textPaymentCharge=textPaymentCharge;
		this.textFeeAmount=textFeeAmount;
		this.textGrandTotal=textGrandTotal;
		new Parsing().execute("http://shop.example/orderdetail.php");
	}
	
	
	public TextView textsubtotal;
	public TextView textShippingAmount;
	public TextView textPaymentCharge;
	public TextView textFeeAmount;
	public TextView textGrandTotal;
	
	/**
	 * id is kept as key and handed to ListAdapter along with the results. progressBar1 and
	 * imvsearchcancel must be non-null whenever charSequence is non-empty.
	 */
	public void Search(CharSequence charSequence,Context context,RecyclerView rvsearch, String id, ProgressBar progressBar1, ImageView imvsearchcancel){
		this.context = context;
		ID = "search";
		this.csSearchtext = charSequence;
		this.key = id;
		this.progressBar1 = progressBar1;
		this.imvsearchcancel = imvsearchcancel;
		this.rvsearch = rvsearch;
		new Parsing().execute("http://shop.example/searchfunction.php");
	}
	
	String status;
	
	public void status(String status2,WebViewActivity context, String orderId2){
		this.context=context;
		this.ID="webViewActivity";
		this.wva=context;
		this.orderId2=orderId2;
		
		// Only the text "Transaction Successful!" (case ignored) marks the order PROCESSING. Any
		// other text, including other success wording, sends CANCELED.
		if (status2.equalsIgnoreCase("Transaction Successful!")) {
			status="PROCESSING";
		} else {
			status="CANCELED";
		}
		
		Utils.ShowLogE(Tag, orderId2+status2);
		new Parsing().execute("http://shop.example/change_order_status.php");
	}
	


	String key;
	
	
	/**
	 * Runs one request. onPreExecute shows a progress UI on the main thread. doInBackground POSTs
	 * the form fields chosen by ID and returns the body as text. onPostExecute parses that text as
	 * a JSON object and acts according to ID. Any JSONException, including one from an empty body
	 * after a network failure, ends in a "Network error" toast.
	 */
	public class Parsing extends AsyncTask<String, Void, String> {
		HttpResponse response;
		InputStream inputstream;
		Dialog dialogTransparent;
		/**
		 * Scratch value holding the id of the subcategory last read in the "splash" branch.
		 */
		String productid;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Uses the search field's inline spinner when there is query text; otherwise it blocks
			// the screen with a dialog.
			if (csSearchtext.length()>0) {
				
				imvsearchcancel.setVisibility(View.GONE);
				progressBar1.setVisibility(View.VISIBLE);
				
			} else {
				
				// Full-screen dialog with the black theme, a transparent background and the
				// remove_border layout. It is shown for every non-search request and cancelled in
				// onPostExecute.
				dialogTransparent = new Dialog(context,android.R.style.Theme_Black);
				View view = LayoutInflater.from(context).inflate(R.layout.remove_border, null);
				dialogTransparent.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialogTransparent.getWindow().setBackgroundDrawableResource(R.color.transparent);
				dialogTransparent.setContentView(view);
				dialogTransparent.show();
			}
			
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected String doInBackground(String... arg0) {
			
			// Stays empty if the POST throws. onPostExecute then fails to parse it and shows the
			// network toast.
			String result = "";
			HttpClient httpClient =new DefaultHttpClient();
			HttpPost httpPost = new HttpPost(arg0[0]);
			// Built fresh for each request. 15 is only the initial capacity; the list grows past
			// it for large orders.
			nameValuePair = new ArrayList<NameValuePair>(15);
			
			// Each case adds the form fields for one mode. An ID with no case sends an empty form.
			switch (ID) {
			case "splash":{
				nameValuePair.add(new BasicNameValuePair("default","default"));
				break;
			}
			
			case "products":{
				nameValuePair.add(new BasicNameValuePair("catid",catid));
				Log.i(Tag, "products"+catid);
				break;
			}
			
			case "registration":{
				nameValuePair.add(new BasicNameValuePair("sfirstname",refirsstname));
				nameValuePair.add(new BasicNameValuePair("slastname",relastname));
				nameValuePair.add(new BasicNameValuePair("semailaddress",reemail));
				nameValuePair.add(new BasicNameValuePair("smobile",rephonenumber));
				nameValuePair.add(new BasicNameValuePair("sstreet",restreet));
				nameValuePair.add(new BasicNameValuePair("scity",recity));
				nameValuePair.add(new BasicNameValuePair("sregion",restate));
				nameValuePair.add(new BasicNameValuePair("spostcode",repostcode));
				nameValuePair.add(new BasicNameValuePair("spassword",repassword));
				nameValuePair.add(new BasicNameValuePair("scountry","IN"));
				nameValuePair.add(new BasicNameValuePair("refferphone",etregistrationreferno));
				break;
				}
			
			case "login":{
				nameValuePair.add(new BasicNameValuePair("semailaddress",loginuserid));
				nameValuePair.add(new BasicNameValuePair("spassword",loginpassword));
				break;
			}
			
			
			case "shippingaddress":{
				Utils.ShowLogE("shipiing", sharedpreferences.getString("LoginID", "LoginID"));
				
				// Sends the stored user id, or the literal default "LoginID" when none is stored.
				nameValuePair.add(new BasicNameValuePair("userid",sharedpreferences.getString("LoginID", "LoginID")));
								break;
			}
			
			case "shippingaddressUPDATE":{
				nameValuePair.add(new BasicNameValuePair("userid",sharedpreferences.getString("LoginID", "LoginID")));
				nameValuePair.add(new BasicNameValuePair("fname",updateaddress[0]));
				nameValuePair.add(new BasicNameValuePair("lname",updateaddress[1]));
				nameValuePair.add(new BasicNameValuePair("mobilenumber",updateaddress[2]));
				nameValuePair.add(new BasicNameValuePair("city",updateaddress[5]));
				nameValuePair.add(new BasicNameValuePair("postcode",updateaddress[6]));
				nameValuePair.add(new BasicNameValuePair("region",updateaddress[4]));
				nameValuePair.add(new BasicNameValuePair("countryid","IN"));
				nameValuePair.add(new BasicNameValuePair("street",updateaddress[3]));
				break;
			}
			
			case "webViewActivity":{
				nameValuePair.add(new BasicNameValuePair("status",status));
				nameValuePair.add(new BasicNameValuePair("orderid",orderId2));
				break;
			}
			
			case "paymentoptions":{
				nameValuePair.add(new BasicNameValuePair("userid",sharedpreferences.getString("LoginID", "LoginID")));
				// The delivery slot is sent as one string: the time, a space, then the date built
				// in paymentoptions.
				nameValuePair.add(new BasicNameValuePair("Dtime",time+" "+ date));
				nameValuePair.add(new BasicNameValuePair("pymtmethod",paymentmethod));
				Utils.ShowLogE("coupan code", Getcoupancodes+"");
				
				nameValuePair.add(new BasicNameValuePair("cuoponcode",Getcoupancodes));
				nameValuePair.add(new BasicNameValuePair("subTotalss",subprice+""));
				nameValuePair.add(new BasicNameValuePair("Referral_point",point+""));
				
				
				
				// Repeats the "productid[]" and "qty[]" keys once per product, keeping the two
				// lists paired by index. For example, two products send productid[]=a, qty[]=2,
				// productid[]=b, qty[]=1 in that order.
				for (int i = 0; i < OPProductid.size(); i++) {
					nameValuePair.add(new BasicNameValuePair("productid[]",OPProductid.get(i)));
					nameValuePair.add(new BasicNameValuePair("qty[]",OPProductQuantity.get(i)));
				}
				break;
			}
			
			case "orders":{
				nameValuePair.add(new BasicNameValuePair("userid",sharedpreferences.getString("LoginID", "LoginID")));
				break;
			}
			
			case "singlevieworder":{
				nameValuePair.add(new BasicNameValuePair("orderid",singleorderID));
				break;
			}
			
			case "search":{
				nameValuePair.add(new BasicNameValuePair("product",csSearchtext.toString()));
				break;
			}

			default:
				break;
			}
			
			try {
				// Form-encodes the pairs. If encoding throws, the exception is only printed and
				// the POST goes out with no entity.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			// Protocol and I/O failures are only printed, so result keeps its empty value and the
			// failure surfaces later as a parse error.
			try {
				response = httpClient.execute(httpPost);
				inputstream = response.getEntity().getContent();
				// A response with no content stream yields "Did not work!". That text is not JSON,
				// so it also ends in the network toast.
				if (inputstream != null) {
					result = convertInputStreamToString(inputstream);
				} else {
					result = "Did not work!";
				}
				Log.d("result",	"YOUR RESULT\n" + result);
				Log.d("Http Response:",	response.toString());
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return result;
		}

		/**
		 * Reads the body line by line and joins the lines with no separator, so line breaks inside
		 * the reply are dropped. The finally block closes the stream even when reading fails.
		 */
		private String convertInputStreamToString(InputStream inputStream) throws IOException {
			BufferedReader bufferedReader = new BufferedReader(
					new InputStreamReader(inputStream));
			String line = "";
			String result = "";
			try {
				while ((line = bufferedReader.readLine()) != null) {
					result = result +  line;
				}
			} finally {
				inputStream.close();
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Restores the search icon or closes the dialog before parsing, so the progress UI is
			// cleared even when the reply cannot be parsed.
			if (csSearchtext.length()>0) {
				
				imvsearchcancel.setVisibility(View.VISIBLE);
				progressBar1.setVisibility(View.GONE);
				
			} else {
				
				dialogTransparent.cancel();
			}
			Log.v("result", "result");
			
			try {
				String OutputData = "";
				// The reply must be a JSON object. Every branch below except "splash" expects its
				// data under "items".
				JSONObject jsonResponse = new JSONObject(result);
				
				switch (ID) {
				case "splash": {
							
							// For each category, this records title to id in lcategorymainid and
							// reads subcategories from the optional "children" array (a missing
							// array means none). It then records the title's subcategory list in
							// Category and each subcategory's title to id in ProductID.
							JSONArray jsonMainNode = jsonResponse.getJSONArray("Category");
							int lengthJsonArr = jsonMainNode.length();

							List<String> categoryname = new ArrayList<String>();
							List<String> categoryid = new ArrayList<String>();
							HashMap<String, String> lcategorymainid = new HashMap<String, String>();
							String Subcategory = null; 

							for (int i = 0; i < lengthJsonArr; i++) {
								JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
								String categoryName = jsonChildNode.optString("title");
								String categorymainid = jsonChildNode.optString("id");

								lcategorymainid.put(categoryName,categorymainid);
								/* for sub category */
								JSONArray jsonsub = jsonChildNode.optJSONArray("children");
								int lengthchild = 0;
								if(jsonsub!=null){
								 lengthchild = jsonsub.length(); }
								
								List<String> subcategories = new ArrayList<String>();
								for (int j = 0; j < lengthchild; j++) {
									JSONObject jsonChild = jsonsub.getJSONObject(j);
									Subcategory = jsonChild.getString("title");
									productid = jsonChild.getString("id");
									subcategories.add(Subcategory);
									ProductID.put(Subcategory, productid);
									
								}

								Category.put(categoryName,subcategories);
								categoryname.add(categoryName);
							}
							
							DataStore.getInstance().setLcategorymainid(lcategorymainid);
							// Clears the stored category list before the new names are set.
							DataStore.getInstance().getCategory().clear();
							DataStore.getInstance().setCategory(categoryname, categoryid);
							DataStore.getInstance().setCategoryhash(Category);
							DataStore.getInstance().setProductsID(ProductID);
							
							Log.d("appdev", lcategorymainid.toString());

						// Starts Home only after all the stores are filled. The cast requires
						// context to be an Activity.
						Intent insplash = new Intent(context,Home.class);
			            context.startActivity(insplash);
			            ((Activity) context).overridePendingTransition(R.anim.fadein, R.anim.fadeout);
						
					break;
				}
				case "registration": {
							SharedPreferences.Editor editor = sharedpreferences.edit();
						
							// All "return" values are joined into OutputData. A single item whose
							// return is "Email already Exist" or "Mobile Number already Exist"
							// becomes a toast. Any other non-empty text is taken as the new user
							// id.
							JSONArray jsonMainNode = jsonResponse.getJSONArray("items");
							int lengthJsonArr = jsonMainNode.length();
							
							for (int i = 0; i < lengthJsonArr; i++) {
								JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
								String Result = jsonChildNode.optString("return");
								OutputData += Result;
							}

						Log.d("appdev", OutputData);
							if (OutputData.equalsIgnoreCase("Email already Exist")) {
								Utils.ShowToast("ID already register", context);
							} else if (OutputData.equalsIgnoreCase("Mobile Number already Exist")) {
								Utils.ShowToast("Mobile Number already Exist", context);
							}else if (OutputData.length() > 0) {
									// Stores the id in memory and in preferences. commit writes
									// synchronously, so the id is saved before the screen closes.
									DataStore.getInstance().LoggedID = OutputData;
									editor.putString("LoginID", OutputData);
									editor.commit();
								// When registration started from a product screen, no address
								// screen opens, and finishing ls returns to that product screen.
								if (!DataStore.getInstance().loginfromProduct) {
									Intent inpo = new Intent(context,ShippingAddress.class);
					    			context.startActivity(inpo);
								}
									Utils.ShowToast("Register Successfull", context);
									ls.finish();
							} else {
								Utils.ShowToast("Not Register",context);
							}
						
					break;
				}
				
				case "shippingaddress": {
						
						JSONArray jsonMainNode = jsonResponse.getJSONArray("items");
						int lengthJsonArr = jsonMainNode.length();
						
						for (int i = 0; i < lengthJsonArr; i++) {
							JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
							
							String fname = jsonChildNode.optString("fname");
							String lname = jsonChildNode.optString("lname");
							String street = jsonChildNode.optString("street");
							String city = jsonChildNode.optString("city");
							String country = jsonChildNode.optString("country");
							String email = jsonChildNode.optString("email");
							String region = jsonChildNode.optString("region");
							String postcode = jsonChildNode.optString("postcode");
							String telephone = jsonChildNode.optString("telephone");
							String refrelpoint = jsonChildNode.optString("Point");
							// optString reads a JSON null "Point" as the text "null", which is
							// stored as "0".
							if (refrelpoint .equalsIgnoreCase("null")) {
								DataStore.getInstance().Refralpoint= "0";
							} else {
								
								DataStore.getInstance().Refralpoint= refrelpoint;
							}
							
							OutputData +="\n"+ refrelpoint .equalsIgnoreCase("null") ;
								// Called once per item, so with several items the screen ends up
								// showing the last one.
								SA.changetext(fname,lname,city,street,country,region,postcode,telephone,email);
							
						}
						Log.d("appdev", OutputData);
					 
					break;
				}
				
				case "shippingaddressUPDATE": {
					
					JSONArray jsonMainNode = jsonResponse.getJSONArray("items");
					int lengthJsonArr = jsonMainNode.length();

					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
						String Result = jsonChildNode.optString("return");
								// Only the last item's "return" counts. Success is the exact text
								// "Address Updated successfully" (case ignored), which opens
								// PaymentOptions and closes the address screen.
								OutputData = Result;
					}

					Log.d("appdev", OutputData);
					 if (OutputData.equalsIgnoreCase("Address Updated successfully")) {

							Intent inpo = new Intent(context,PaymentOptions.class);
			    			context.startActivity(inpo);
							SA.finish();

						} else {
							Utils.ShowToast("update shipping address fail", context);
						}
					break;
				}
				
				case "orders": {
					
					JSONArray jsonMainNode = jsonResponse.getJSONArray("items");
					ArrayList<String> orderids = new ArrayList<String>();
					ArrayList<String> orderprice = new ArrayList<String>();
					ArrayList<String> orderstatus = new ArrayList<String>();
					ArrayList<String> orderdate = new ArrayList<String>();

				int lengthJsonArr = jsonMainNode.length();
	            for(int i=0; i < lengthJsonArr; i++) {
	                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
	                // Each item holds a "return" array of orders. The four lists stay aligned by
	                // index, one entry per order.
	                JSONArray jb = jsonChildNode.optJSONArray("return");
	                for (int j = 0; j < jb.length(); j++) {
	                	JSONObject jsonChildNode1 = jb.getJSONObject(j);
	                    Utils.ShowLogE(Tag, jsonChildNode1.optString("orderId")+"");
	                	OutputData = jsonChildNode1.optString("orderId");
	                	orderids .add(OutputData);
	                	OutputData = jsonChildNode1.optString("orderPrice");
	                	orderprice .add(OutputData);
	                	OutputData = jsonChildNode1.optString("orderState");
	                	// replace changes every occurrence of "new" inside the state text, not
	                	// only a value that is exactly "new".
	                	orderstatus.add(OutputData.replace("new", "pending"));
	                	OutputData = jsonChildNode1.optString("orderDate");
	                	
	                	// Inserts ",", ":" and ":" at offsets 13, 17 and 20 of the growing buffer.
	                	// The output is original characters 0 to 12, ",", 13 to 15, ":", 16 to 17,
	                	// ":", then the rest. For example, "ABCDEFGHIJKLMNOPQRS" becomes
	                	// "ABCDEFGHIJKLM,NOP:QR:S". The text must have at least 18 characters, or
	                	// insert throws StringIndexOutOfBoundsException, which the JSONException
	                	// handler does not catch.
	                	StringBuffer sb=new StringBuffer(OutputData);
	                	sb.insert(13, ",");
	                	sb.insert(17, ":");
	                	sb.insert(20, ":");
	                	orderdate.add(sb.toString());
	                	
	                }
	                
	            }
	            
	            OrderlistAdapter rla = new OrderlistAdapter(context, orderids,orderprice, orderstatus, orderdate);
				rvorders.setHasFixedSize(true);
				LinearLayoutManager llm = new LinearLayoutManager(context);
				llm.setOrientation(LinearLayoutManager.VERTICAL);
				rvorders.setLayoutManager(llm);
				rvorders.setAdapter(rla);
					
				Log.d("appdev", OutputData);
					 
					break;
				}
				
				case "singlevieworder": {
					
					JSONArray jsonMainNode = jsonResponse.getJSONArray("items");
					List<String> name=new ArrayList<String>();
					List<String> price=new ArrayList<String>();

		            int lengthJsonArr = jsonMainNode.length();
		            for(int i=0; i < lengthJsonArr; i++) {
		                JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
		                // Each item carries a "return" object holding the totals and an "item"
		                // array. getString throws JSONException if any total is missing, which
		                // ends in the network toast.
		                JSONObject j= jsonChildNode.getJSONObject("return");
		                JSONArray ja = j.getJSONArray("item");
		               
		                	// Set once per item, so with several items the totals shown are those
		                	// of the last item.
		                	textsubtotal.setText("Sub Total    "+j.getString("Subtotal"));
		                	textShippingAmount.setText("Shipping Amount  "+ j.getString("ShippingAmount"));
		                	textPaymentCharge.setText("Payment Charge  "+j.getString("PaymentCharge"));
		                	textFeeAmount.setText("Fee Amount     "+j.getString("FeeAmount"));
		                	textGrandTotal.setText("Grand Total   "+ j.getString("GrandTotal"));
		                	
	                	for (int k = 0; k < ja.length(); k++) {
	                		JSONObject jsonChildChild = ja.getJSONObject(k);
		                	String  ItemName = jsonChildChild.getString("ItemName");
		                	String ItemPrice = jsonChildChild.getString("ItemPrice");
		                	name.add(ItemName);
		                	price.add(ItemPrice);
		                }
	                	
	                	// name and price are not reset between items, so each new adapter shows
	                	// every line read so far. The last adapter replaces the earlier ones on
	                	// lssingleorder.
	                	Singleorderadaptor soa = new Singleorderadaptor(context, name, price);
	                	lssingleorder.setAdapter(soa);
	                }
		            
						
					 
					break;
				}
				case "paymentoptions": {
					
					JSONArray jsonMainNode = jsonResponse.getJSONArray("items");
					int lengthJsonArr = jsonMainNode.length();
					double coupan = 0;
				for (int i = 0; i < lengthJsonArr; i++) {
					JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
					String Result = jsonChildNode.optString("return");
					// Success must match " Success " including the spaces (case ignored). A
					// missing or non-numeric couponDiscountAmount counts as 0.
					if (Result.equalsIgnoreCase(" Success ")) {

						if (paymentmethod.equalsIgnoreCase("ccavenue")) {
							orderId = jsonChildNode.optString("Oid");
						}
						
						try {
							coupan =Double.parseDouble(jsonChildNode.optString("couponDiscountAmount"));
						} catch (Exception e) {
							coupan=0;
						}
					}
						
					// OutputData keeps only the last item's result, and that result decides the
					// branch below.
					OutputData = Result;
					
					}

					Log.d("appdev", OutputData);
					if (OutputData.equalsIgnoreCase(" Success ")) {
						Utils.ShowLogE(Tag, "Order place successfully");
						Utils.ShowLogV(Tag, coupan+"coupan");
						// Only the method strings "ccavenue" and "cashondelivery" open a screen.
						// Any other method on success only logs.
						if (paymentmethod.equalsIgnoreCase("ccavenue")) {
							Intent intent= new Intent(context,WebViewActivity.class);
							intent.putExtra("access_code", accessCode);
							intent.putExtra("merchant_id", merchantId);
							intent.putExtra("order_id", orderId);
							intent.putExtra("currency", currency);
							// Charges the total minus the coupon, with two decimals and a '.'
							// separator from Locale.US. For example, 499.5 - 50 gives "449.50".
							intent.putExtra("amount", String.format(Locale.US, "%.2f", totalPriceaftercalulation-coupan));
							
							intent.putExtra("redirect_url", redirectUrl);
							intent.putExtra("rsa_key_url", rsaKeyUrl);
							intent.putExtra("cancel_url", cancelUrl);
							context.startActivity(intent);
						} else if (paymentmethod.equalsIgnoreCase("cashondelivery")) {
							
							Intent intp = new Intent(context,ThankuActivity.class);
							intp.putExtra("time", time);
							intp.putExtra("Day", Day);
							// Passes "0" under "activity", whereas the payment-status reply passes
							// "1".
							intp.putExtra("activity", "0");
			    			context.startActivity(intp);
						}
					} else {

						// Two coupon messages get fixed toasts; any other failure text is shown
						// exactly as the server sent it.
						if (OutputData.equalsIgnoreCase("coupon expire.")) {
							Utils.ShowToast("coupon expire.", context);
						} else if (OutputData.equalsIgnoreCase("no valid coupon")) {
							Utils.ShowToast("coupon code not valid", context);
						} else {
							Utils.ShowToast(OutputData,context);
						}
						
					}

					break;
				}
				
				case "search": {

					JSONArray jsonMainNode = jsonResponse.getJSONArray("items");
					int lengthJsonArr = jsonMainNode.length();

					List<String> lsearchname = new ArrayList<String>();
					List<String> lsearchprice = new ArrayList<String>();
					List<String> lsearchsprice = new ArrayList<String>();
					List<String> lsearchproid = new ArrayList<String>();
					List<String> lsearchstock = new ArrayList<String>();
					List<String> lsearchimg = new ArrayList<String>();
					

					// Search results are kept in six lists aligned by index. "FinalPrice" fills
					// lsearchprice and "price" fills lsearchsprice.
					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
								

								String NAME = jsonChildNode.optString("name");
								String PRICE = jsonChildNode.optString("FinalPrice");
								String sPRICE = jsonChildNode.optString("price");
								String imgs = jsonChildNode.optString("image");
								String proID = jsonChildNode.optString("productid");
								String stock = jsonChildNode.optString("stock");

								lsearchname.add(NAME);
								lsearchprice.add(PRICE);
								lsearchsprice.add(sPRICE);
								lsearchimg.add(imgs);
								lsearchproid.add(proID);
								lsearchstock.add(stock);
								
								Utils.ShowLogE("search", NAME);
					}
					
					// The key given to Search is handed on to the adapter with the lists.
					ListAdapter la = new ListAdapter(lsearchname,context,lsearchsprice,lsearchprice,lsearchstock,lsearchimg,lsearchproid,key);
					LinearLayoutManager lm = new LinearLayoutManager(context);
					lm.setOrientation(LinearLayoutManager.VERTICAL);
					rvsearch.setLayoutManager(lm);
					rvsearch.setAdapter(la);
					
					break;
				}
				
				case "products": {
							
					JSONArray jsonMainNode = jsonResponse.getJSONArray("items");
					int lengthJsonArr = jsonMainNode.length();

					List<String> Name = new ArrayList<String>();
					List<String> Price = new ArrayList<String>();
					List<String> Special_price = new ArrayList<String>();
					List<String> Image = new ArrayList<String>();
					List<String> ProID = new ArrayList<String>();
					List<String> Stock = new ArrayList<String>();

					
					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
								
						// An item with a non-empty "grouped" value is expanded into its child
						// products, which are read with different key names (Name, special_price,
						// img, Id, Stock). Other items are read directly.
						if (jsonChildNode.optString("grouped").length()>0) {
							JSONArray innerja = jsonChildNode.optJSONArray("grouped");
							for (int j = 0; j < innerja.length(); j++) {
								JSONObject innerjo = innerja.getJSONObject(j);
							
								String name = innerjo.optString("Name");
								String price = innerjo.optString("FinalPrice");
								String special_price = innerjo.optString("special_price");
								String image = innerjo.optString("img");
								String product_id = innerjo.optString("Id");
								String stock = innerjo.optString("Stock");
								
								
								Name.add(name);
								Price.add(price);
								Special_price.add(special_price);
								Image.add(image);
								ProID.add(product_id);
								
								Stock.add(stock);
								Utils.ShowLogE("tag", stock+"j");
							}
							
						} else { 
								String name = jsonChildNode.optString("name");
								String price = jsonChildNode.optString("FinalPrice");
								String special_price = jsonChildNode.optString("price");
								String image = jsonChildNode.optString("image");
								String product_id = jsonChildNode.optString("productid");
								String stock = jsonChildNode.optString("stock");
								
								// Apostrophes are removed from names here but not from grouped
								// child names.
								Name.add(name.replace("'",""));
								Price.add(price);
								Special_price.add(special_price);
								Image.add(image);
								ProID.add(product_id);
								Stock.add(stock);
						}
					
					}
					
					DataStore.getInstance().set_Name(Name);
					DataStore.getInstance().set_Price(Price);
					DataStore.getInstance().set_SpecialPrice(Special_price);
					DataStore.getInstance().set_Imageaddress(Image);
					DataStore.getInstance().set_pro_ID(ProID);
					DataStore.getInstance().set_stock(Stock);

					Intent in = new Intent(context, Products.class);
					context.startActivity(in);
					// Alternates between two transition pairs on every product load by flipping
					// DataStore.animation between 1 and 0.
					if (DataStore.getInstance().animation == 1) {
						((Activity) context).overridePendingTransition(R.anim.rotate_shrik_a, R.anim.rotate_shrik_b);
						DataStore.getInstance().animation = 0;
					} else {
						((Activity) context).overridePendingTransition(R.anim.push_left, R.anim.push_right);
						DataStore.getInstance().animation = 1;
					}
					
					break;
				}
				case "login": {
							
							JSONArray jsonMainNode = jsonResponse.getJSONArray("items");
							SharedPreferences.Editor editor = sharedpreferences.edit();
							int lengthJsonArr = jsonMainNode.length();
							// Only the last item's "return" is kept. An empty string or "{}" is a
							// failed login; any other text is stored as the user id.
							for (int i = 0; i < lengthJsonArr; i++) {
								JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
								String Result = jsonChildNode.optString("return");
								OutputData = Result;
							}

							Log.d("appdev", OutputData);
							if (!OutputData.equalsIgnoreCase("{}") && OutputData.length() > 0) {

								DataStore.getInstance().LoggedID = OutputData;
								editor.putString("LoginID", OutputData);
								editor.commit();
								if (!DataStore.getInstance().loginfromProduct) {
									Intent inpo = new Intent(context,ShippingAddress.class);
					    			context.startActivity(inpo);
								}
								
								ls.finish();
							} else {
								Utils.ShowToast("Enter valid Uesrname & password", context);
							}
							break;
						}
				
				case "webViewActivity": {
					
					JSONArray jsonMainNode = jsonResponse.getJSONArray("items");
					int lengthJsonArr = jsonMainNode.length();

					for (int i = 0; i < lengthJsonArr; i++) {
						JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
						String Result = jsonChildNode.optString("return");
								
								// Checked per item. "PROCESSING done" opens the thank-you screen
								// with the time and day kept in DataStore. Any other result shows
								// a non-cancelable dialog.
								if (Result.equalsIgnoreCase("PROCESSING done")) {
									Intent intp = new Intent(context,ThankuActivity.class);
									intp.putExtra("time", DataStore.getInstance().time);
									intp.putExtra("Day", DataStore.getInstance().day);
									intp.putExtra("activity", "1");
					    			context.startActivity(intp);
								} else {
									
									AlertDialog.Builder builder = new AlertDialog.Builder(context);
									builder.setTitle("Payment");
									builder.setMessage("Payment Not Done");
									builder.setCancelable(false);
									builder.setPositiveButton("Continue Shopping", new DialogInterface.OnClickListener() {
										
										@Override
										public void onClick(DialogInterface dialog,	int which) {
											// Continue finishes the PaymentOptions activity kept
											// in DataStore and the web view that reported the
											// status. Cancel only dismisses the dialog.
											DataStore.getInstance().PaymentOptions.finish();
											wva.finish();
										}
									});
									
									builder.setNegativeButton("Cancel", null);
									builder.show();
								}
					}
					
					
					 break;
				}
				
				default:
					break;
				}
				
				
				

			} catch (JSONException e) {
				// Catches only JSON errors: a non-JSON body, a missing required key or a wrong
				// value type all end here with the toast.
				e.printStackTrace();
				Utils.ShowToast("Network error, please try again", context);
			}

		}
	}

}
