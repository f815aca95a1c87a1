/*
 * Hosts login and registration as two fragments on one card and flips between them with rotation
 * animations. The front fragment starts in the container. Flipping to the back replaces it and
 * records the change on the back stack, so Back or a second flip pops it. mShowingBack tracks
 * which side is visible and is recomputed from the back stack count whenever that stack changes or
 * the activity is recreated. The front sends its fields to Datafetchandretrive login. The back
 * checks its registration fields in order before calling Datafetchandretrive registration.
 */
package com.dalmemex;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.JSON.Datafetchandretrive;
import com.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;

public class LoginandSignup extends Activity implements
		FragmentManager.OnBackStackChangedListener {

	/**
	 * Bound to the main thread, so runnables posted here run after the current work, including the
	 * pending fragment commit.
	 */
	private Handler mHandler = new Handler();
	// email pattern match for edit view
	public String emailPattern = Patterns.EMAIL_ADDRESS.pattern();

	@Override
	public void finish()
	{
		super.finish();
		
	}
	/**
	 * True while the back card is shown; flipCard reads it to choose between popping and pushing.
	 */
	private boolean mShowingBack = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loginand_signup);


		// Only a fresh start adds the front fragment. After recreation the fragment manager
		// restores its own fragments, and adding again would stack a second front card.
		if (savedInstanceState == null) {
			getFragmentManager()
					.beginTransaction()
					.add(R.id.container, new CardFrontFragment())
					.commit();
		} else {
			// A non-empty back stack means the back card was showing when state was saved.
			mShowingBack = (getFragmentManager().getBackStackEntryCount() > 0);
		}

		// Monitor back stack changes to keep the options menu in sync.
		getFragmentManager().addOnBackStackChangedListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

	
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Flips between the login (front) and registration (back) card.
	 */
	private void flipCard() {
		// The back card always sits on the back stack, so popping it returns to the front card and
		// runs the reverse animations.
		if (mShowingBack) {
			getFragmentManager().popBackStack();
			return;
		}

		// Flip to the back.
		mShowingBack = true;

		getFragmentManager()
				.beginTransaction()

				// Replace the default fragment animations with animator
				// resources
				// representing rotations when switching to the back of the card
				// (as
				// well as animator resources representing rotations when
				// flipping
				// back to the front (e.g. when the system Back button is
				// pressed).
				.setCustomAnimations(R.anim.card_flip_right_in,
						R.anim.card_flip_right_out, R.anim.card_flip_left_in,
						R.anim.card_flip_left_out)

				// Replace any fragments currently in the container view with a
				// fragment representing the back of the card.
				.replace(R.id.container, new CardBackFragment())

				// Add this transaction to the back stack, allowing users to
				// press
				// Back
				// to get to the front of the card.
				.addToBackStack(null)

				// Commit the transaction.
				.commit();

		// Defer an invalidation of the options menu (on modern devices, the
		// action bar). This can't be done immediately because the transaction
		// may
		// not yet be committed.
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				invalidateOptionsMenu();
			}
		});
	}

	@Override
	public void onBackStackChanged() {
		// Keeps the flag correct when Back pops the card without going through flipCard; for
		// example, a count of 0 sets it to false.
		mShowingBack = (getFragmentManager().getBackStackEntryCount() > 0);

		// When the back stack changes, invalidate the options menu (action
		// bar).
		invalidateOptionsMenu();
	}

	/**
	 * A fragment representing the front of the card.
	 */
	public static class CardFrontFragment extends Fragment {
		public CardFrontFragment() {
		}

		public EditText userloginid,userloginpassword;
		public Button blogin;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The host is cast to LoginandSignup so the listeners below can call flipCard.
			final LoginandSignup activity = (LoginandSignup) getActivity();
			View view = inflater.inflate(R.layout.fragment_card_front,
					container, false);
			TextView register = (TextView) view.findViewById(R.id.tvregister);

			// login id
			userloginid=(EditText) view.findViewById(R.id.etUseridlogin);
			// password
			userloginpassword=(EditText)view.findViewById(R.id.etuserloginpassword);

			// login active button
			blogin=(Button) view.findViewById(R.id.blogin);
			// Each tap makes a new Datafetchandretrive and hands it the two EditText views rather
			// than their text.
			blogin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//invoking datafetch and retrive
					new Datafetchandretrive().login(activity,userloginid,userloginpassword);
				}
			});
			
			
			register.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// From the front, flipCard pushes the registration card.
					activity.flipCard();
				}
			});
			return view;
		}
	}

	/**
	 * A fragment representing the back of the card.
	 */
	public static class CardBackFragment extends Fragment {
		public EditText refirsstname, relastname, reemail, rephonenumber,
				restreet,etregistrationreferno,repassword, reconfirmpass;

		public Spinner restate, recity, repostcode;
		public Button bregistrationsubmit;

		public String  Email;
		public CardBackFragment() {
		}
		/**
		 * The entry at index 0 of each list is a placeholder that the submit check rejects by its
		 * text.
		 */
		public ArrayList<String> State = new ArrayList<String>();
		public ArrayList<String> City = new ArrayList<String>();
		public ArrayList<String> Zipcode = new ArrayList<String>();

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Used as the context for the adapters and toasts, and by the back button below.
			final LoginandSignup activity = (LoginandSignup) getActivity();
			// state
			State.add("Select State..");
			State.add("Punjab");
			State.add("Chandigarh");
			State.add("Haryana");
			// City
			City.add("Select City..");
			City.add("Chandigarh");
			City.add("Mohali");
			City.add("Zirakpur");
			City.add("Panchkula");

			View view = inflater.inflate(R.layout.fragment_card_back,
					container, false);
			// First Name
			refirsstname = (EditText) view
					.findViewById(R.id.etregistrationfirstname);
			// Last Name
			relastname = (EditText) view
					.findViewById(R.id.etregistrationlastname);

			// user Email
			reemail = (EditText) view.findViewById(R.id.etregistrationEmail);

			// user Mobile No.
			rephonenumber = (EditText) view
					.findViewById(R.id.etregistrationPhonenumber);

			// user street
			restreet = (EditText) view.findViewById(R.id.etregistrationStreet);

			// referral no
			etregistrationreferno=(EditText) view.findViewById(R.id.etregistrationreferno);

			restate = (Spinner) view.findViewById(R.id.sregisterstate);

			recity = (Spinner) view.findViewById(R.id.sregistercity);

			repostcode = (Spinner) view.findViewById(R.id.sregisterpostcode);
			// All three adapters use the application context and the spinner_row layout, and
			// center the text of the closed spinner.
			final ArrayAdapter<String> astate = new ArrayAdapter<String>(activity.getApplicationContext(),R.layout.spinner_row, State )
			{
				@Override
				public View getView(int position, View convertView,ViewGroup parent) {
					// The closed spinner reuses the drop-down row view from the base class and
					// centers its text; the cast assumes spinner_row inflates a TextView.
					View v = super.getDropDownView(position, convertView,
							parent);

					((TextView) v).setGravity(Gravity.CENTER);

					return v;
				}



			};

			final ArrayAdapter<String> acity = new ArrayAdapter<String>(activity.getApplicationContext(),
					R.layout.spinner_row, City) {

				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					View v = super.getDropDownView(position, convertView,
							parent);

					((TextView) v).setGravity(Gravity.CENTER);

					return v;
				}
			};

			// The default postcode array fills Zipcode before any city is chosen.
			String[] postcode = getResources().getStringArray(
					R.array.Post_code_defalut);
			Zipcode.addAll(Arrays.asList(postcode));

			final ArrayAdapter<String> apostcode = new ArrayAdapter<String>(
					activity.getApplicationContext(), R.layout.spinner_row,
					Zipcode) {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					View v = super.getDropDownView(position, convertView,
							parent);

					((TextView) v).setGravity(Gravity.CENTER);

					return v;
				}
			};

			// Choosing a city clears and refills the shared Zipcode list from that city's resource
			// array, then sets a new centered adapter on the postcode spinner. This resets the
			// postcode choice to the first entry.
			recity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// The position must stay in step with the order of the City list; any position
					// above 4 leaves the postcode list unchanged.
					switch (position) {
					// The placeholder city restores the default postcode list.
					case 0:
						Zipcode.clear();
						String[] postcode = getResources().getStringArray(
								R.array.Post_code_defalut);
						Zipcode.addAll(Arrays.asList(postcode));

						final ArrayAdapter<String> apostcode = new ArrayAdapter<String>(
								activity.getApplicationContext(), R.layout.spinner_row,
								Zipcode) {
							@Override
							public View getView(int position,
									View convertView, ViewGroup parent) {
								View v = super.getDropDownView(position,
										convertView, parent);

								((TextView) v).setGravity(Gravity.CENTER);

								return v;
							}
						};
						repostcode.setAdapter(apostcode);
						break;
					// Position 1 is Chandigarh in the City list, so its postcode array is loaded.
					case 1:
						Zipcode.clear();
						String[] postcode2 = getResources().getStringArray(
								R.array.Post_code_Chandigarh);
						Zipcode.addAll(Arrays.asList(postcode2));

						final ArrayAdapter<String> apostcode2 = new ArrayAdapter<String>(
								activity.getApplicationContext(), R.layout.spinner_row,
								Zipcode) {
							@Override
							public View getView(int position,
									View convertView, ViewGroup parent) {
								View v = super.getDropDownView(position,
										convertView, parent);

								((TextView) v).setGravity(Gravity.CENTER);

								return v;
							}
						};
						repostcode.setAdapter(apostcode2);
						break;
					// Position 2 matches Mohali.
					case 2:
						Zipcode.clear();
						String[] postcode3 = getResources().getStringArray(
								R.array.Post_code_Mohali);
						Zipcode.addAll(Arrays.asList(postcode3));

						final ArrayAdapter<String> apostcode3 = new ArrayAdapter<String>(
								activity.getApplicationContext(), R.layout.spinner_row,
								Zipcode) {
							@Override
							public View getView(int position,
									View convertView, ViewGroup parent) {
								View v = super.getDropDownView(position,
										convertView, parent);

								((TextView) v).setGravity(Gravity.CENTER);

								return v;
							}
						};
						repostcode.setAdapter(apostcode3);
						break;
					// Position 3 matches Zirakpur.
					case 3:
						Zipcode.clear();
						String[] postcode4 = getResources().getStringArray(
								R.array.Post_code_Zirakpur);
						Zipcode.addAll(Arrays.asList(postcode4));

						final ArrayAdapter<String> apostcode4 = new ArrayAdapter<String>(
								activity.getApplicationContext(), R.layout.spinner_row,
								Zipcode) {
							@Override
							public View getView(int position,
									View convertView, ViewGroup parent) {
								View v = super.getDropDownView(position,
										convertView, parent);

								((TextView) v).setGravity(Gravity.CENTER);

								return v;
							}
						};
						repostcode.setAdapter(apostcode4);
						break;
					// Position 4 matches Panchkula.
					case 4:
						Zipcode.clear();
						String[] postcode5 = getResources().getStringArray(
								R.array.Post_code_Panchkula);
						Zipcode.addAll(Arrays.asList(postcode5));

						final ArrayAdapter<String> apostcode5 = new ArrayAdapter<String>(
								activity.getApplicationContext(), R.layout.spinner_row,
								Zipcode) {
							@Override
							public View getView(int position,
									View convertView, ViewGroup parent) {
								View v = super.getDropDownView(position,
										convertView, parent);

								((TextView) v).setGravity(Gravity.CENTER);

								return v;
							}
						};
						repostcode.setAdapter(apostcode5);
						break;
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}

			});

			// The spinners get adapters only after the city listener is attached.
			restate.setAdapter(astate);
			recity.setAdapter(acity);
			// Shows the default postcodes until a city is picked.
			repostcode.setAdapter(apostcode);

			// user login password
			repassword = (EditText) view
					.findViewById(R.id.etregistrationPassword);
			// user login confirm password
			reconfirmpass = (EditText) view
					.findViewById(R.id.etregistrationConfirmpass);
			bregistrationsubmit = (Button) view
					.findViewById(R.id.bregistrationsubmit);
			// Only the first failing check in this else-if chain shows an error, so fields are
			// checked one at a time in this order. Registration runs only when every check passes.
			bregistrationsubmit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (TextUtils.isEmpty(refirsstname.getText())) {
						refirsstname.setError("First Name");
						Utils.ShowToast("Enter First Name", activity);
					} else if (TextUtils.isEmpty(relastname.getText())) {
						relastname.setError("Last Name");
						Utils.ShowToast("Enter Last Name", activity);
					} else if (!reemail.getText().toString().matches(activity.emailPattern)) {
						reemail.setError("Email ID");
						Utils.ShowToast("Enter Valid ID", activity);
					} else if (TextUtils.isEmpty(rephonenumber.getText())
							|| rephonenumber.getText().toString().length() < 10) {
						rephonenumber.setError("Mobile No.");
						Utils.ShowToast("Enter Number 10 Digits", activity);
					} else if (TextUtils.isEmpty(restreet.getText())) {
						restreet.setError("Street");
						Utils.ShowToast("Enter Street no or address", activity);
					} else if (recity.getSelectedItem().toString()
							.equalsIgnoreCase("Select City..")) {
						Utils.ShowToast("Select City", activity);
					} else if (restate.getSelectedItem().toString()
							.equalsIgnoreCase("Select State..")) {
						Utils.ShowToast("Select State", activity);
					} else if (repostcode.getSelectedItem().toString()
							.equalsIgnoreCase("Select Postcode")) {
						Utils.ShowToast("Select Postcode", activity);
					} else if ((TextUtils.isEmpty(repassword.getText()))) {
						repassword.setError("Password");
						Utils.ShowToast("Enter Password", activity);
					} else if (TextUtils.isEmpty(reconfirmpass.getText())
							|| !(repassword.getText().toString()
									.equals(reconfirmpass.getText().toString()))) {
						reconfirmpass.setError("Confirm Password");
						Utils.ShowToast("Enter Valid Confirm Password",activity);
					} else if(repassword.getText().toString().length()<6)
						Utils.ShowToast("password needs minimum 6 character", activity);
					else {
										// The EditText views are passed for the name, email,
										// phone, street and password fields, while the spinner
										// values and referral number are passed as strings.
										new Datafetchandretrive()
									.registration(
											refirsstname,
											relastname,
											reemail,
											rephonenumber,
											restreet,
											recity.getSelectedItem().toString(),
												   restate.getSelectedItem().toString(),
												   repostcode.getSelectedItem().toString(),
												    repassword,
													reconfirmpass,
													activity,etregistrationreferno.getText().toString()
										);
					} 

				}
			});

			Button back = (Button) view.findViewById(R.id.bback);
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// On the back card this pops the back stack and flips to the front, and
					// onBackStackChanged resets mShowingBack.
					activity.onBackPressed();
				}
			});
			return view;
		}
	}
}
