/*
 * A single activity runs the whole app. It swaps the content layout with setContentView and then
 * re-wires the new screen, so navigation is a chain of methods: each one loads a layout, calls
 * NavButtons and the ad loaders, and attaches listeners that lead to the next screen. Exercise
 * screens set the shared VideoUrl field and call play, which streams that clip into the layout's
 * VideoView. The social screens log in through the Facebook SDK session and cache the user's name
 * and email in fields. They then read and post measurements and ranks over HTTP on the calling
 * thread and open a feed dialog. Two calculators turn typed weight and height into a protein
 * figure and a body-mass index, and a nested helper counts launches in shared preferences to
 * decide when to show a rating dialog.
 */
package com.alnotro;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.FacebookException;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.facebook.widget.WebDialog;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Suppresses the lint NewApi check for the whole class, so calls such as Objects.toString in the
 * login callbacks compile without a version guard around them.
 */
@SuppressLint("NewApi")
public class MainActivity extends Activity {
	
/**
 * Unit flag for the protein calculator: false means kilograms, true means pounds. Only the radio
 * listener in prorun sets it, and proicalc reads it. As a field it keeps its last value after the
 * user leaves the screen, and re-entering the calculator does not reset it.
 */
boolean proteinImperial = false;
/**
 * Unit flag for the BMI calculator: false means metres and kilograms, true means inches and
 * pounds. It is set in bmirun and read in bmicalc, and it also persists across screens.
 */
boolean bmiImperial = false;
/**
 * Clip address handed from a menu click handler to play. Every handler writes it immediately
 * before calling play, and play empties it once the VideoView has taken the URI.
 */
String  VideoUrl="";
private  String TAG = "MainActivity";
/**
 * Profile values cached by the isLoggedIn callback once the me request returns. socialgo shows
 * FbFullname, and the post methods send FbFullname and Fbemail and put FbFname in captions. Until
 * that callback runs they stay empty strings.
 */
String FbFname = "",FbFullname = "",Fbemail = "";
/**
 * Last rank line read by getrank and getrankchest, which goes into the feed description after a
 * post. AccessToken is copied from the open session in isLoggedIn.
 */
String  ArmsRank = "",ChestRank = "",AccessToken = "";
    @Override
    @SuppressLint("NewApi")
    @TargetApi(Build.VERSION_CODES.GINGERBREAD) 
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // actmain does no network work, so building the start screen before the policy change only
        // matters for later screens.
        actmain();
        // On API levels above 10 the thread policy is relaxed to permit everything. This lets the
        // blocking HTTP reads in the leaderboard and post screens run on the UI thread instead of
        // raising NetworkOnMainThreadException.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
        	StrictMode.ThreadPolicy policy = 
            new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
          }
    }
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
       // Hands the login activity's result to the active session so the LoginButton flow can
       // finish and fire the status callback set in social.
       Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
    }
    
	/**
	 * Start screen: it loads the layout, sets the version label, wires the nav buttons and the top
	 * ad, counts a launch for the rating prompt, and binds share and rate. The back button also
	 * calls it when the hidden key is activity_main, so each return to this screen counts as
	 * another launch in AppRater.
	 */
	public void actmain() {			
	setContentView(R.layout.activity_main);
			TextView ver = (TextView) findViewById(R.id.ver);
			ver.setText("V 2.7");
		 	NavButtons();
			loadAd();
			// app_launched may show the rating dialog right here when its launch and day
			// thresholds are both met.
			AppRater.app_launched(this);
			 Button share = (Button) findViewById(R.id.share);
				share.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						share();
					}
				});
				 Button rate = (Button) findViewById(R.id.rate);
					rate.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Passing a null editor means the dialog's "No, thanks" button only
							// dismisses. The dontshowagain flag is written only when the dialog
							// comes from app_launched.
							AppRater.showRateDialog(MainActivity.this, null);
						}
					});
	}
	
	/**
	 * Sends a plain-text ACTION_SEND intent holding the store link. The chooser lets the user pick
	 * any app that accepts text/plain.
	 */
	public void share(){
		Intent sendIntent = new Intent();
		String msg = "http://play.google.com/store/apps/details?id=com.alnotro";
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
		sendIntent.setType("text/plain");
		startActivity(Intent.createChooser(sendIntent, "Share BodyBuilding 101."));
	}
	
	/**
	 * Main menu. Each click handler replaces the whole view tree, which drops the listeners and
	 * ads bound to the old views, so each handler must call NavButtons and the ad loaders again.
	 * The number of ad loaders follows the slots in the target layout: intro, wt and con fill two,
	 * while the article pages fill three.
	 */
	public void index() {	
	setContentView(R.layout.index);
	
	// The index layout itself must contain adView and adViewB, since each loader looks its id up
	// in the current content.
	NavButtons(); loadAd(); loadAdB();
	
	Button social = (Button) findViewById(R.id.social);
	social.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// social replaces the layout first, so the following loadAd fills the top slot of
			// socialindex.
			social();
			loadAd();
		}
	});
	
	Button intro = (Button) findViewById(R.id.intro);
	intro.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			setContentView(R.layout.intro);
			NavButtons(); loadAd(); loadAdB();
		}
	});
	

	Button wt = (Button) findViewById(R.id.wt);
	wt.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			setContentView(R.layout.weightt);
			NavButtons(); loadAd(); loadAdB();
		}
	});
	
	Button ex = (Button) findViewById(R.id.ex);
	ex.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// exclick and calcsclick do their own setContentView and wiring, so nothing else is
			// needed here.
			exclick();
		}
	});
	
	Button calcs = (Button) findViewById(R.id.calcs);
	calcs.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			calcsclick();
		}
	});
	
	Button wp = (Button) findViewById(R.id.wp);
	wp.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			setContentView(R.layout.wp);
			NavButtons(); loadAd(); loadAdB(); loadAdC();
		}
	});
	
	Button er = (Button) findViewById(R.id.er);
	er.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			setContentView(R.layout.er);
			NavButtons(); loadAd(); loadAdB();  loadAdC();
		}
		});
	
	Button sm = (Button) findViewById(R.id.sm);
	sm.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			setContentView(R.layout.sm);
			NavButtons(); loadAd(); loadAdB(); loadAdC();
		}
		});
	
	
	
	Button cm = (Button) findViewById(R.id.cm);
	cm.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			setContentView(R.layout.cfm);
			NavButtons(); loadAd(); loadAdB();  loadAdC();
		}
		});
	
	Button sd = (Button) findViewById(R.id.sd);
	sd.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {	
			setContentView(R.layout.sd);
			NavButtons(); loadAd(); loadAdB();  loadAdC();
		}
		});
	
	Button s = (Button) findViewById(R.id.s);
	s.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {	
			setContentView(R.layout.supp);
			NavButtons(); loadAd(); loadAdB();  loadAdC();
		}
		});
	
	Button bh = (Button) findViewById(R.id.bh);
	bh.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {	
			setContentView(R.layout.bbfh);
			NavButtons(); loadAd(); loadAdB();  loadAdC();
		}
		});
	
	Button bt = (Button) findViewById(R.id.bt);
	bt.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {	
			setContentView(R.layout.bbft);
			NavButtons(); loadAd(); loadAdB();  loadAdC();
		}
	});
	
	
	Button c = (Button) findViewById(R.id.c);
	c.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {	
			setContentView(R.layout.c);
			NavButtons(); loadAd(); loadAdB();  loadAdC();
		}
		});
	
	Button con = (Button) findViewById(R.id.con);
	con.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {	
			setContentView(R.layout.con);
			NavButtons(); loadAd(); loadAdB();  
		}
	});

}
	
	/**
	 * Wires the two image buttons found on every screen. Home always goes to index. Back reads a
	 * hidden text view with id back from the current layout and treats its text as a key naming
	 * the parent screen. These branches form the whole routing table, so a key that matches no
	 * branch leaves the back button doing nothing.
	 */
	public void NavButtons(){
		ImageButton indexbut = (ImageButton) findViewById(R.id.indexbutton);
		indexbut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				index();
			}
		});
		
		ImageButton backbut = (ImageButton) findViewById(R.id.backbutton);
		backbut.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The lookup happens at click time, not at wiring time, so it reads the key of
				// whichever layout is showing when the user taps.
				TextView back = (TextView) findViewById(R.id.back);
				String input = back.getText().toString();
				// input is captured once before any branch runs, so at most one branch can match
				// even though the checks are separate ifs and each one replaces the layout.
				if(input.equals("index")){ index(); }
				// Muscle menus are rebuilt inline: set the layout, rewire nav and ads, then call
				// the menu method to bind its exercise buttons. On this path armsl fills only the
				// top ad, while exclick fills three.
				if(input.equals("armsl")){ setContentView(R.layout.armsl); NavButtons(); loadAd(); armsmenu(); }
				if(input.equals("exer")){ exclick();  }
				if(input.equals("activity_main")){ actmain();  }
				if(input.equals("calcs")){ calcsclick(); }
				// social and socialgo go through their own methods, which redo the login check and
				// reload the cached profile view.
				if(input.equals("social")){ social(); loadAd();}
				if(input.equals("socialgo")){ socialgo(); loadAd();}
				if(input.equals("chestmenu")){ setContentView(R.layout.chestmenu); NavButtons(); loadAd();  chestmenu();}
				if(input.equals("backmenu")){ setContentView(R.layout.backmenu); NavButtons(); loadAd(); loadAdB(); backmenu();}
				if(input.equals("legsmenu")){ setContentView(R.layout.legsmenu); NavButtons(); loadAd(); legsmenu();}
				if(input.equals("shmenu")){ setContentView(R.layout.shmenu); NavButtons(); loadAd(); loadAdB();  shouldersmenu();}
				
			}
		});
	}
 
	/**
	 * LoadingStart and LoadingDone toggle the progress bar with id Loading in the current layout,
	 * so each caller's layout must contain that view. INVISIBLE keeps its space reserved, so the
	 * layout does not shift when it hides.
	 */
	public void LoadingStart(){
		ProgressBar Loading = (ProgressBar)findViewById(R.id.Loading);
		Loading.setVisibility(View.VISIBLE);
	}
	
	public void LoadingDone(){
		ProgressBar Loading = (ProgressBar)findViewById(R.id.Loading);
		Loading.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Login screen. It starts the spinner and asks isLoggedIn to fill or hide the profile views
	 * for any session already open, then configures the LoginButton. The status callback runs on
	 * every session state change. It re-runs isLoggedIn, which caches the profile fields, and when
	 * the session is open it also issues a second me request that only updates the views.
	 */
	public void social(){
			setContentView(R.layout.socialindex);
			LoadingStart();
				LoginButton authButton = (LoginButton) findViewById(R.id.authButton);
				
				// isLoggedIn looks up views in socialindex, so it must run after setContentView.
				// It is also the call that ends the Loading spinner started above.
				isLoggedIn();
				
				Button socialgo = (Button) findViewById(R.id.socialgo);
				socialgo.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {	
						socialgo();
					}
				});
				
				authButton.setOnErrorListener(new LoginButton.OnErrorListener() {
					
					@Override
					public void onError(FacebookException error) {
						// Login errors are only logged, and the screen stays as it is.
						Log.i(TAG, "Error "+ error.getMessage());					
					}
				});
			
				// Read permissions must be set before the user taps the button. The email
				// permission feeds lblEmail and the Fbemail value sent with posts.
				authButton.setReadPermissions(Arrays.asList("public_profile", "email"));
				
				authButton.setSessionStatusCallback(new Session.StatusCallback() {
					
					@Override
					public void call(Session session, SessionState state, Exception exception) {
						
						isLoggedIn();
						
						// A closed or failed state skips the request, because isLoggedIn above has
						// already hidden the profile views in that case.
						if(session.isOpened()){
																						
							Log.i(TAG,"Access Token received");
							
							// Asynchronous me request whose callback runs later on the UI thread.
							// user is null when the request fails, and then nothing on the screen
							// changes.
							Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
								
								@Override
								public void onCompleted(GraphUser user, Response response) {
									if (user != null) {
										Log.i(TAG,"User ID "+ user.getId());
										Log.i(TAG,"Email "+ user.asMap().get("email"));
										TextView lblEmail = (TextView)	findViewById(R.id.lblEmail);
										// Objects.toString turns a missing email entry into an
										// empty string rather than the text "null".
										lblEmail.setText(Objects.toString(user.asMap().get("email"), ""));
										TextView name = (TextView) findViewById(R.id.name);
										TextView nameres = (TextView) findViewById(R.id.nameres);
										nameres.setVisibility(View.VISIBLE); name.setVisibility(View.VISIBLE); lblEmail.setVisibility(View.VISIBLE);
										// A first name A and last name B display as "A B".
										nameres.setText(user.getFirstName()+" "+user.getLastName());
										Button socialgo = (Button) findViewById(R.id.socialgo);
										// The button to the social hub becomes visible only once a
										// profile has loaded.
										socialgo.setVisibility(View.VISIBLE);
									}
								}
							});	
						}
						
					}
				});
				
				
	}
	
	/**
	 * Social hub. It shows the cached FbFullname, which is still empty if the isLoggedIn callback
	 * has not completed, and binds the post and leaderboard buttons. LoadingStart and LoadingDone
	 * run back to back because nothing here is asynchronous.
	 */
	public void socialgo(){
		
		setContentView(R.layout.socialgo);
		LoadingStart();
		socialbuttons();
		loadAd();
			TextView name = (TextView) findViewById(R.id.name);
			TextView nameres = (TextView) findViewById(R.id.nameres);
			nameres.setVisibility(View.VISIBLE); name.setVisibility(View.VISIBLE);
			nameres.setText(FbFullname);
			LoadingDone();
	NavButtons();
}
	
	
	/**
	 * LoadingStart acts on the hub layout. postarms and postchest then replace the layout and call
	 * LoadingDone on the new one, so those layouts must contain a Loading view too.
	 */
	public void socialbuttons(){
		
		Button postarms = (Button) findViewById(R.id.postarms);
		postarms.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			LoadingStart();
			postarms();
		}
		});
		
		Button postchest = (Button) findViewById(R.id.postchest);
		postchest.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			LoadingStart();
			postchest();
		}
		});
		
		Button leaderboards = (Button) findViewById(R.id.lbbutton);
		leaderboards.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// LBupdate only binds the refresh button, so ranks load on the first tap rather
				// than on arrival.
				setContentView(R.layout.leaderboards); NavButtons(); loadAd();  
				LBupdate();
			}
		});	
		
	}
	
	public void LBupdate(){
		Button lbrefresh = (Button) findViewById(R.id.lbrefresh);
		lbrefresh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				TextView lbres = (TextView) findViewById(R.id.lbres);
				lbres.setText("Loading Leaderboards...");
				LBupdateGo();
			}
		});	
	}
	
	/**
	 * Fetches two leaderboards one after the other, each with a blocking GET on the calling
	 * thread. The text in editText1 goes out unchanged in request header QN, even when it is
	 * empty. Every response line is appended to its own text view with "<br/>" markers removed.
	 */
	public void LBupdateGo(){
		LoadingStart();
		TextView lbres = (TextView) findViewById(R.id.lbres);
		try {
             String urlString = "https://www.workout-host.example/getranks.php"; 
             EditText ranumber = (EditText) findViewById(R.id.editText1);
             String ranumberS = ranumber.getText().toString();
             URL url = new URL(urlString); 
             URLConnection conn = url.openConnection();
             	// Request properties must be set before getInputStream opens the connection;
             	// setting one afterward throws IllegalStateException.
             	conn.setRequestProperty("QN",ranumberS);
             BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
             	// The view is cleared only after the stream opens. A failed connection therefore
             	// leaves "Loading Leaderboards..." in place until the catch replaces it with
             	// "xxx".
             	lbres.setText("");
             while(true) {
                   String strLine = reader.readLine();
                  if (strLine == null) break;
                   // The line "x 12<br/>" is appended as "x 12" followed by a newline.
                   lbres.append(strLine.replace("<br/>", "")+"\n"); 
                            } reader.close();
           } catch (IOException e) {lbres.setText("xxx");}
          
            TextView lbresC = (TextView) findViewById(R.id.lbresC);
            // The second board goes through the same loop, with one extra rewrite of each line
            // before the markers are stripped.
            try {
          	  
                
               String urlString = "https://www.workout-host.example/getranksC.php"; 
               EditText ranumber = (EditText) findViewById(R.id.editText1);
               String ranumberS = ranumber.getText().toString();
               URL url = new URL(urlString); 
               URLConnection conn = url.openConnection();
               	conn.setRequestProperty("QN",ranumberS);
               BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
               	lbresC.setText("");
               while(true) {
                     String strLine = reader.readLine();
                    if (strLine == null) break;
                    // replace rewrites every " 0" in the line, not just the first, so "x 05
                    // 07<br/>" ends up as "x 5 7".
                    if(strLine.contains(" 0")){
                           strLine = strLine.replace(" 0", " ");
                      }
                     lbresC.append(strLine.replace("<br/>", "")+"\n"); 
                              } reader.close();
             } catch (IOException e) {lbresC.setText("xxx");}
            
			// The spinner hides only after both requests have finished or failed, because neither
			// catch rethrows.
			LoadingDone();
	}
	
	/**
	 * Checks for an open session. If there is one, it starts a me request and returns true at
	 * once; the profile views, cached fields and AccessToken are filled later in the callback,
	 * which also ends both spinners and rewires the nav buttons. Otherwise it hides the profile
	 * views and the hub button, ends the spinners and returns false. The current layout must hold
	 * progressBarFB, name, nameres, lblEmail, socialgo and Loading.
	 */
	public boolean isLoggedIn() {
	    boolean temp = false;
	    // Declared final so the async callback can hide the same progress bar that was shown here.
	    final ProgressBar progress = (ProgressBar) findViewById(R.id.progressBarFB);
	    progress.setVisibility(View.VISIBLE);
	    Session session = Session.getActiveSession();
	    if (session != null && session.isOpened()) {
	        Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
				
				@Override
				public void onCompleted(GraphUser user, Response response) {
					if (user != null) {
						Log.i(TAG,"User ID "+ user.getId());
						Log.i(TAG,"Email "+ user.asMap().get("email"));
						TextView lblEmail = (TextView)	findViewById(R.id.lblEmail);
						lblEmail.setText(Objects.toString(user.asMap().get("email"), ""));
						TextView name = (TextView) findViewById(R.id.name);
						TextView nameres = (TextView) findViewById(R.id.nameres);
						nameres.setVisibility(View.VISIBLE); name.setVisibility(View.VISIBLE); lblEmail.setVisibility(View.VISIBLE);
						nameres.setText(user.getFirstName()+" "+user.getLastName());
						
						 // These fields outlive the screen; socialgo and the post methods read
						 // them later.
						 FbFullname = user.getFirstName()+" "+user.getLastName();
						 FbFname = user.getFirstName();
						 Fbemail = Objects.toString(user.asMap().get("email"), "");
						 
						 Button socialgo = (Button) findViewById(R.id.socialgo);
						 socialgo.setVisibility(View.VISIBLE);
						 
						 progress.setVisibility(View.INVISIBLE);
						 // The token is copied from the session captured when the request was
						 // issued.
						 AccessToken = session.getAccessToken();
						 
						 LoadingDone();
						 
						 NavButtons();
						
						
					}
				}
			});
	        
	        // true means only that the session is open; the profile may not have arrived yet.
	        temp = true;
	    }else{
	    	TextView name = (TextView) findViewById(R.id.name);
			TextView nameres = (TextView) findViewById(R.id.nameres);
			TextView lblEmail = (TextView)	findViewById(R.id.lblEmail);
			Button socialgo = (Button) findViewById(R.id.socialgo);
			socialgo.setVisibility(View.INVISIBLE);
			nameres.setVisibility(View.INVISIBLE); 
			name.setVisibility(View.INVISIBLE); 
			lblEmail.setVisibility(View.INVISIBLE);
			progress.setVisibility(View.INVISIBLE);
			LoadingDone();
			NavButtons();
	    }
	    
	    return temp;
	}
	
	/**
	 * Screen for posting an arm measurement. It sets the layout and reads the current rank
	 * synchronously through getrank, which needs Fbemail to be cached already. It then binds the
	 * submit button and, if a session is open, requests the user again to show the name.
	 * LoadingDone runs before that request returns.
	 */
	public void postarms(){
		setContentView(R.layout.postarms);
		NavButtons(); loadAd(); 
		// getrank writes into the currank view of this layout, so it has to follow setContentView.
		getrank();
		
		Button armsgo = (Button) findViewById(R.id.armsgo);
		armsgo.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			// Posts the entry, refreshes the rank and opens the feed dialog, in that order.
			httppostarms();
		}
		});
		
		
		
		Session session = Session.getActiveSession();
	    if (session != null && session.isOpened()) {
	        Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
				
				@Override
				public void onCompleted(GraphUser user, Response response) {
					if (user != null) {
						TextView name = (TextView) findViewById(R.id.name);
						TextView nameres = (TextView) findViewById(R.id.nameres);
						nameres.setVisibility(View.VISIBLE); name.setVisibility(View.VISIBLE); 
						nameres.setText(user.getFirstName()+" "+user.getLastName());
					}
				}
	        
	    });
	        }
	    LoadingDone();
	}
	
	/**
	 * Same flow as postarms, for the chest board. The submit button reuses the armsgo id inside
	 * the postchest layout.
	 */
	public void postchest(){
		setContentView(R.layout.postchest);
		NavButtons(); loadAd(); 
		getrankchest();
		
		Button armsgo = (Button) findViewById(R.id.armsgo);
		armsgo.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			httppostchest();
		}
		});
		
		Session session = Session.getActiveSession();
	    if (session != null && session.isOpened()) {
	        Request.executeMeRequestAsync(session, new Request.GraphUserCallback() {
				
				@Override
				public void onCompleted(GraphUser user, Response response) {
					if (user != null) {
						TextView name = (TextView) findViewById(R.id.name);
						TextView nameres = (TextView) findViewById(R.id.nameres);
						nameres.setVisibility(View.VISIBLE); name.setVisibility(View.VISIBLE); 
						nameres.setText(user.getFirstName()+" "+user.getLastName());
					}
				}
	        
	    });
	        }
	    LoadingDone();
	}
	
	
	/**
	 * GETs the arm rank for the cached email, which is sent in request header QQ. Every response
	 * line overwrites currank and ArmsRank, so only the last line counts. An empty response or an
	 * IOException leaves both unchanged, and the failure is not reported to the user.
	 */
	public void getrank(){
		 try {
             String urlString = "https://www.workout-host.example/armsrankread.php"; 
             URL url = new URL(urlString); 
             URLConnection conn = url.openConnection();
             	conn.setRequestProperty("QQ",Fbemail);
             BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
             while(true) {
                   String strLine = reader.readLine();
                  if (strLine == null) break;
                   TextView currank = (TextView) findViewById(R.id.currank);
                   currank.setText(strLine);
                   ArmsRank = strLine;
            } reader.close();
           } catch (IOException e) {}
	}
	
	/**
	 * Same as getrank for the chest board, writing ChestRank instead.
	 */
	public void getrankchest(){
		 try {
            String urlString = "https://www.workout-host.example/chestrankread.php"; 
            URL url = new URL(urlString); 
            URLConnection conn = url.openConnection();
            	conn.setRequestProperty("QQ",Fbemail);
            BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            while(true) {
                  String strLine = reader.readLine();
                 if (strLine == null) break;
                  TextView currank = (TextView) findViewById(R.id.currank);
                  currank.setText(strLine);
                  ChestRank = strLine;
           } reader.close();
          } catch (IOException e) {}
	}
	
	/**
	 * Sends the typed chest value with the cached name and email as a URL-encoded form POST and
	 * blocks until the reply arrives. On a protocol or I/O failure it shows a toast with the
	 * exception and returns before the rank refresh or the dialog. On success it re-reads the
	 * rank, so the description carries the new value, then opens a feed dialog for the active
	 * session.
	 */
	public void httppostchest(){
		EditText mesurement = (EditText) findViewById(R.id.mesurement);
		String mesdata = mesurement.getText().toString();
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost("https://www.workout-host.example/chestenter.php");
		try { 
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	        nameValuePairs.add(new BasicNameValuePair("name",FbFullname));
	        nameValuePairs.add(new BasicNameValuePair("email",Fbemail));
	        // The chest value is sent exactly as typed, with no unit attached.
	        nameValuePairs.add(new BasicNameValuePair("mesurement",mesdata));
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        // execute waits for the reply; the response body is never read.
	        httpclient.execute(httppost);
	    } catch (ClientProtocolException e) {Toast.makeText(this, "ClientProtocolException" + e, Toast.LENGTH_SHORT).show(); return;} 
	    catch (IOException e) {Toast.makeText(this, "IOException" + e, Toast.LENGTH_SHORT).show(); return;}
		
		// This read must follow the POST so ChestRank reflects the new entry. If the read fails,
		// ChestRank keeps its older value and the description shows that.
		getrankchest();
		
		Bundle params = new Bundle();
		params.putString("name", "BodyBuilding 101");
		// With first name A and input 100, the caption begins "A just measured an amazing 100 cm
		// measurement".
		params.putString("caption", FbFname+" "+"just measured an amazing"+" "+ mesdata +" "+ "cm "+"measurement for there chest!");
		params.putString("description", "Now there BB101 Social ranking on the chest leader board is number "+ChestRank+". Get the BodyBuilding 101 app for Android now and see what your ranking is!");
		params.putString("link", "http://play.google.com/store/apps/details?id=com.alnotro");
		params.putString("picture", "http://www.workout-host.example/images/icon.png");
		 
		// The dialog publishes through the active session and reports back in onComplete.
		WebDialog feedDialog = (
		    new WebDialog.FeedDialogBuilder(this,
		        Session.getActiveSession(),
		        params))
		    .setOnCompleteListener(new WebDialog.OnCompleteListener() {

		        @Override
		        public void onComplete(Bundle values, 
		            FacebookException error) {
		            // When error is non-null, no toast is shown. A null post_id with no error is
		            // treated as the user cancelling.
		            if (error == null) {
		                // When the story is posted, echo the success
		                // and the post Id.
		                final String postId = values.getString("post_id");
		                if (postId != null) {
		                    Toast.makeText(MainActivity.this,
		                        "Posted story, id: "+postId,
		                        Toast.LENGTH_SHORT).show();
		                } else {
		                    // User clicked the Cancel button
		                    Toast.makeText(MainActivity.this.getApplicationContext(), 
		                        "Publish cancelled", 
		                        Toast.LENGTH_SHORT).show();
		                }
		            }
		        }

		    })
		    
		    .build();
		feedDialog.show();
	}
	
	/**
	 * Arm variant of httppostchest: the same POST, rank refresh and feed dialog, aimed at the arm
	 * endpoint and ArmsRank.
	 */
	public void httppostarms(){
		EditText mesurement = (EditText) findViewById(R.id.mesurement);
		String mesdata = mesurement.getText().toString();
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost("https://www.workout-host.example/armsenter.php");
		try { 
	        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
	        nameValuePairs.add(new BasicNameValuePair("name",FbFullname));
	        nameValuePairs.add(new BasicNameValuePair("email",Fbemail));
	        // " cm" is appended before sending, so an input of 35 goes out as "35 cm"; the chest
	        // variant sends the number alone.
	        nameValuePairs.add(new BasicNameValuePair("mesurement",mesdata+" "+"cm"));
	        httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
	        httpclient.execute(httppost);
	    } catch (ClientProtocolException e) {Toast.makeText(this, "ClientProtocolException" + e, Toast.LENGTH_SHORT).show(); return;} 
	    catch (IOException e) {Toast.makeText(this, "IOException" + e, Toast.LENGTH_SHORT).show(); return;}
		// As in the chest flow, the rank read follows the POST so the description uses the updated
		// rank.
		getrank();
		
		Bundle params = new Bundle();
		params.putString("name", "BodyBuilding 101");
		params.putString("caption", FbFname+" "+"just measured an amazing"+" "+ mesdata +" "+ "cm "+"measurement for there biceps!");
		params.putString("description", "Now there BB101 Social ranking on the bicep leader board is number "+ArmsRank+". Get the BodyBuilding 101 app for Android now and see what your ranking is!");
		params.putString("link", "http://play.google.com/store/apps/details?id=com.alnotro");
		params.putString("picture", "http://www.workout-host.example/images/icon.png");
		 
		WebDialog feedDialog = (
		    new WebDialog.FeedDialogBuilder(this,
		        Session.getActiveSession(),
		        params))
		    .setOnCompleteListener(new WebDialog.OnCompleteListener() {

		        @Override
		        public void onComplete(Bundle values, 
		            FacebookException error) {
		            if (error == null) {
		                // When the story is posted, echo the success
		                // and the post Id.
		                final String postId = values.getString("post_id");
		                if (postId != null) {
		                    Toast.makeText(MainActivity.this,
		                        "Posted story, id: "+postId,
		                        Toast.LENGTH_SHORT).show();
		                } else {
		                    // User clicked the Cancel button
		                    Toast.makeText(MainActivity.this.getApplicationContext(), 
		                        "Publish cancelled", 
		                        Toast.LENGTH_SHORT).show();
		                }
		            }
		        }

		    })
		    
		    .build();
		feedDialog.show();
	}
	   
	
    /**
     * Calculator menu. Each button loads its layout, rewires nav and the ad, then binds that
     * calculator's controls. The binding must come after setContentView because it looks up ids in
     * the new layout.
     */
    public void calcsclick() {	
        setContentView(R.layout.calcs);
        NavButtons(); loadAd(); 
                
        Button bmi = (Button) findViewById(R.id.bmi);
        bmi.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        setContentView(R.layout.bmi);
                        NavButtons(); loadAd();
                        bmirun();      
                }
        });
        
        Button proi = (Button) findViewById(R.id.proi);
        proi.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                        // The protein layout reuses the ids bmicalcr, weight and bmires, so prorun
                        // and proicalc look up those same names.
                        setContentView(R.layout.pro1);
                        NavButtons(); loadAd();
                		prorun();
                }
        });
    }
    
    /**
     * Binds the protein calculate button and the unit radio group. The weight label view is looked
     * up once, when the listener object is built, so this must run after the pro1 layout is set.
     */
    public void prorun(){
    	Button bmical = (Button) findViewById(R.id.bmicalcr);
		bmical.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            		proicalc();
			}       	
		});
		
		RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup1);
		
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		      TextView textweight = (TextView) findViewById(R.id.textweight);
		
		      @Override
		    public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	// Any other checked id, such as -1 when the group is cleared, leaves both the flag
		    	// and the label unchanged.
		    	switch(checkedId){
		          case R.id.metric:
		        	  	proteinImperial = false;
		          		textweight.setText("Kg");
		            break;
		
		          case R.id.imperial:
		        	  	proteinImperial = true;
		  	          	textweight.setText("Lb");
		            break;
		        }            
			}
		});
    }
    
    /**
     * Protein figure from body weight: the typed value is divided by 666 for pounds or 303 for
     * kilograms, multiplied by 1000 and truncated to an int. For example, 80 kg gives 80 / 303 *
     * 1000 = 264.03, shown as 264, and 176 lb gives 264.26, also shown as 264. An unparseable
     * entry, including an empty field, returns without changing the result.
     */
    public void proicalc(){
		EditText weighta = (EditText) findViewById(R.id.weight);
		float weight;
		try {
		weight = Float.valueOf(weighta.getText().toString());
		} catch (NumberFormatException e) {return;}
		
	    TextView resdis = (TextView) findViewById(R.id.bmires);
    	float res1;int fres;
	    if(proteinImperial){
	    	//lbs
	    	res1 = (weight / 666f) * 1000f;
	    	// The cast drops the fraction toward zero, so 264.9 shows as 264, and a negative entry
	    	// gives a negative figure.
	    	fres = (int) res1;
	    	resdis.setText(Integer.toString(fres));
	    }else{
	        if(!proteinImperial){
	        	//kg
        		res1 = (weight / 303f) * 1000f;
		    	fres = (int) res1;
		    	resdis.setText(Integer.toString(fres));
	        }
	    }
    }
    
    /**
     * Same wiring as prorun, except the listener also switches the height label between Mtr and
     * In. Both label views are captured when the listener is constructed.
     */
    public void bmirun(){
    	Button bmical = (Button) findViewById(R.id.bmicalcr);
		bmical.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
				bmicalc();
			}
		});
		
		RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup1);
		
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		      TextView texthight = (TextView) findViewById(R.id.texthight);
		      TextView textweight = (TextView) findViewById(R.id.textweight);
		
		      @Override
		    public void onCheckedChanged(RadioGroup group, int checkedId) {
		    	switch(checkedId){
		          case R.id.metric:
		            bmiImperial = false;
		             texthight.setText("Mtr");
		             textweight.setText("Kg");
		            break;
		
		          case R.id.imperial:
		        	bmiImperial = true;
		            texthight.setText("In");
		            textweight.setText("Lb");
		            break;
		        }            
			}
		});
    }
    
    /**
     * Body-mass index from height and weight. Metric divides kilograms by metres squared, and
     * imperial multiplies pounds over inches squared by 703. The result is rounded to two
     * decimals, shown, then parsed back, so the category below uses the rounded value. A parse
     * failure in either field returns before anything is shown.
     */
    public void bmicalc(){
    	EditText highta = (EditText) findViewById(R.id.hight);
		float hight, weight;
		try {
		hight = Float.valueOf(highta.getText().toString());
		
    	EditText weighta = (EditText) findViewById(R.id.weight);
		weight = Float.valueOf(weighta.getText().toString());
		} catch (NumberFormatException e) {return;}
		
	    TextView resdis = (TextView) findViewById(R.id.bmires);

    	float res1,mag = 703f;
    	
    	String res = "";
    	
	    if(bmiImperial){
    	// For example, 154 lb at 69 in gives 154 / 4761 * 703 = 22.739.
    	res1 = (weight / (hight*hight)) * mag;

    	// Math.round(x * 100) / 100 rounds half up to two places: 22.739 becomes 2273.9, rounds to
    	// 2274, and ends as 22.74.
    	res = Float.toString(Math.round( res1 * 100f ) / 100f );
    	
  		resdis.setText(res);
	    }else{
	        if(!bmiImperial){
	        	// For example, 70 kg at 1.75 m gives 70 / 3.0625 = 22.857, shown as 22.86. A
	        	// height of 0 with a positive weight gives infinity, which Math.round saturates at
	        	// Integer.MAX_VALUE, so about 2.1E7 is shown and labelled Extreme Obesity. Zero
	        	// for both gives NaN, which Math.round turns into 0, shown as 0.0 and labelled
	        	// Under Weight.
	        	res1 = (weight / (hight*hight));

		    	res = Float.toString(Math.round( res1 * 100f ) / 100f );
		    	
		  		resdis.setText(res);
	        }
	    }
	    
	    TextView res2t = (TextView) findViewById(R.id.res2t);
	    
	    // Parsing the rounded string means the bands apply to the displayed number, so 24.996
	    // shows as 25.0 and is labelled Over Weight, not Normal.
	    float res2 = Float.parseFloat(res);
	    
	    // The bands are below 18.5, 18.5 up to 25, 25 up to 30, 30 up to 39, and 39 or more. They
	    // meet without gaps, so every parsed value gets exactly one label.
	    if(res2 < 18.5){
	    	res2t.setText("Under Weight.");
	    }else{
	    	if(res2 >= 18.5 && res2 < 25){
	    		res2t.setText("Normal Weight.");
	    	}else{
	    		if(res2 >= 25 && res2 < 30){
	    			res2t.setText("Over Weight.");
	    		}else{
	    			if(res2 >= 30 && res2 < 39){
	    				res2t.setText("Obesity.");
	    			}else{
	    				if(res2 >= 39){
	    					res2t.setText("Extreme Obesity.");
	    				}
	    			}
	    		}
	    	}
	    }
    	
    }
       
        /**
         * Exercise category menu. Each button sets its muscle-group layout, rewires nav and ads,
         * then calls that group's menu method to bind the exercise buttons. The ad loaders follow
         * each layout's slots: arms gets three, back and shoulders two, chest and legs one.
         */
        public void exclick() {	
		setContentView(R.layout.exer);
        	NavButtons(); loadAd(); 
		
		Button armsb = (Button) findViewById(R.id.armsb);
		armsb.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setContentView(R.layout.armsl); NavButtons(); loadAd(); loadAdB(); loadAdC(); armsmenu();
                }
        });	
		
		Button chest = (Button) findViewById(R.id.chest);
		chest.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setContentView(R.layout.chestmenu); NavButtons(); loadAd(); chestmenu();
                }
        });	
		
		Button back = (Button) findViewById(R.id.backm);
		back.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setContentView(R.layout.backmenu); NavButtons(); loadAd(); loadAdB(); backmenu();
                }
        });	
		
		Button shoulders = (Button) findViewById(R.id.shoulders);
		shoulders.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setContentView(R.layout.shmenu); NavButtons(); loadAd(); loadAdB();  shouldersmenu();
                }
        });	
		
		Button legs = (Button) findViewById(R.id.legs);
		legs.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    setContentView(R.layout.legsmenu); NavButtons(); loadAd(); legsmenu();
                }
        });	
		
	
	}
    
         /**
          * Binds each arm exercise button to open its own detail layout, reload nav and the top
          * ad, set VideoUrl to that exercise's clip and start playback. Every detail layout must
          * contain the video, progressBar, loading and control views that play looks up.
          */
         public void armsmenu(){ 
        	        	        	
        	Button sdc = (Button) findViewById(R.id.sdc);
        	sdc.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {
        			setContentView(R.layout.sdcl);
        			NavButtons(); loadAd();
        			// VideoUrl has to be set before play, which reads it and then clears it.
        			VideoUrl = "http://www.workout-host.example/videos/sdc.3gp";
        			play();
        		}
        		});
        	
        	Button bicepCurl = (Button) findViewById(R.id.bicepCurl);
        	bicepCurl.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.bicepcurl);
        			NavButtons(); loadAd();
       			VideoUrl = "http://www.workout-host.example/videos/arms/bicep-curl.3gp";
        			play();
        		}
        		});
        	
        	Button concentrationcurl = (Button) findViewById(R.id.concentrationcurl);
        	   concentrationcurl.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.conc);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/arms/concentration-curl.3gp";
        			play();
        		}
        		});
        	   
        	   Button dle = (Button) findViewById(R.id.dle);
       		dle.setOnClickListener(new View.OnClickListener() {
       			public void onClick(View v) {	
       				setContentView(R.layout.dlel);
       				NavButtons(); loadAd();
       				VideoUrl = "http://www.workout-host.example/videos/arms/decline-lying-extension.3gp";
        			play();
       			}
       			});
              	
              	Button dloa = (Button) findViewById(R.id.dloa);
          		dloa.setOnClickListener(new View.OnClickListener() {
          			public void onClick(View v) {	
          				setContentView(R.layout.dloa);
          				NavButtons(); loadAd();
          			VideoUrl = "http://www.workout-host.example/videos/arms/decline-lying-one-arm-extension.3gp";
        			play();
          			}
          			});
             
        	   Button hc = (Button) findViewById(R.id.hc);
          		hc.setOnClickListener(new View.OnClickListener() {
          			public void onClick(View v) {	
          				setContentView(R.layout.hc);
          				NavButtons(); loadAd();
          			VideoUrl = "http://www.workout-host.example/videos/arms/hammer-curl.3gp";
        			play();
          			}
          			});
        	
        	   Button phc = (Button) findViewById(R.id.phc);
           		phc.setOnClickListener(new View.OnClickListener() {
           			public void onClick(View v) {	
           				setContentView(R.layout.phc);
           				NavButtons(); loadAd();
           			VideoUrl = "http://www.workout-host.example/videos/arms/incline-bench-preacher-hammer-curl.3gp";
        			play();
           			}
           			});
        	   
           	   Button ic = (Button) findViewById(R.id.ic);
            		ic.setOnClickListener(new View.OnClickListener() {
            			public void onClick(View v) {	
            				setContentView(R.layout.ic);
            				NavButtons(); loadAd();
            			VideoUrl = "http://www.workout-host.example/videos/arms/incline-curl.3gp";
        			play();
            			}
            			});
            	   
               	   Button ile = (Button) findViewById(R.id.ile);
                		ile.setOnClickListener(new View.OnClickListener() {
                			public void onClick(View v) {	
                				setContentView(R.layout.ile);
                				NavButtons(); loadAd();
                			VideoUrl = "http://www.workout-host.example/videos/arms/incline-lying-extension.3gp";
        			play();
                			}
                			});
                	   
                	   Button iloae = (Button) findViewById(R.id.iloae);
                   		iloae.setOnClickListener(new View.OnClickListener() {
                   			public void onClick(View v) {	
                   				setContentView(R.layout.iloae);
                   				NavButtons(); loadAd();
                   			VideoUrl = "http://www.workout-host.example/videos/arms/incline-lying-one-arm-extension.3gp";
        			play();
                   			}
                   			});
                   	   
                       	   Button ipc = (Button) findViewById(R.id.ipc);
                        		ipc.setOnClickListener(new View.OnClickListener() {
                        			public void onClick(View v) {	
                        				setContentView(R.layout.ipc);
                        				NavButtons(); loadAd();
                        			VideoUrl = "http://www.workout-host.example/videos/arms/incline-preacher-curl.3gp";
        			play();
                        			}
                        			});
                        	   
                           	   Button kb = (Button) findViewById(R.id.kb);
                            		kb.setOnClickListener(new View.OnClickListener() {
                            			public void onClick(View v) {	
                            				setContentView(R.layout.kb);
                            				NavButtons(); loadAd();
                            			VideoUrl = "http://www.workout-host.example/videos/arms/kickback.3gp";
        			play();
                            			}
                            			});
                            	   
                               	   Button le = (Button) findViewById(R.id.le);
                                		le.setOnClickListener(new View.OnClickListener() {
                                			public void onClick(View v) {	
                                				setContentView(R.layout.le);
                                				NavButtons(); loadAd();
                                			VideoUrl = "http://www.workout-host.example/videos/arms/lying-extension.3gp";
        			play();
                                			}
                                			});
                                	   
                                   	   Button loae = (Button) findViewById(R.id.loae);
                                    		loae.setOnClickListener(new View.OnClickListener() {
                                    			public void onClick(View v) {	
                                    				setContentView(R.layout.loae);
                                    				NavButtons(); loadAd();
                                    			VideoUrl = "http://www.workout-host.example/videos/arms/lying-one-arm-extension.3gp";
        			play();
                                    			}
                                    			});
                                    	   
                                       	   Button oae = (Button) findViewById(R.id.oae);
                                        		oae.setOnClickListener(new View.OnClickListener() {
                                        			public void onClick(View v) {	
                                        				setContentView(R.layout.oael);
                                        				NavButtons(); loadAd();
                                        			VideoUrl = "http://www.workout-host.example/videos/arms/one-arm-extension.3gp";
        			play();
                                        			}
                                        			});
                                        	   
                                           	   Button pc = (Button) findViewById(R.id.pc);
                                            		pc.setOnClickListener(new View.OnClickListener() {
                                            			public void onClick(View v) {	
                                            				setContentView(R.layout.pcl);
                                            				NavButtons(); loadAd();
                                            			VideoUrl = "http://www.workout-host.example/videos/arms/prone-curl.3gp";
        			play();
                                            			}
                                            			});
                                            	   
                                               	   Button prhc = (Button) findViewById(R.id.prhc);
                                                		prhc.setOnClickListener(new View.OnClickListener() {
                                                			public void onClick(View v) {	
                                                				setContentView(R.layout.prhcl);
                                                				NavButtons(); loadAd();
                                                			VideoUrl = "http://www.workout-host.example/videos/arms/prone-hammer-curl.3gp";
        			play();
                                                			}
                                                			});
                                                	   
                                                   	   Button rc = (Button) findViewById(R.id.rc);
                                                    		rc.setOnClickListener(new View.OnClickListener() {
                                                    			public void onClick(View v) {	
                                                    				setContentView(R.layout.rcl);
                                                    				NavButtons(); loadAd();
                                                    			VideoUrl = "http://www.workout-host.example/videos/arms/reverse-curl.3gp";
        			play();
                                                    			}
                                                    			});
                                                	   
                                                       	   Button sc = (Button) findViewById(R.id.sc);
                                                        		sc.setOnClickListener(new View.OnClickListener() {
                                                        			public void onClick(View v) {	
                                                        				setContentView(R.layout.scl);
                                                        				NavButtons(); loadAd();
                                                        			VideoUrl = "http://www.workout-host.example/videos/arms/seated-curl.3gp";
        			play();
                                                        			}
                                                        			});
                                                        	   
                                                           	   Button shc = (Button) findViewById(R.id.shc);
                                                            		shc.setOnClickListener(new View.OnClickListener() {
                                                            			public void onClick(View v) {	
                                                            				setContentView(R.layout.shcl);
                                                            				NavButtons(); loadAd();
                                                            			VideoUrl = "http://www.workout-host.example/videos/arms/seated-hammer-curl.3gp";
        			play();
                                                            			}
                                                            			});    
                                                            	   
                                                               	   Button sihc = (Button) findViewById(R.id.sihc);
                                                                		sihc.setOnClickListener(new View.OnClickListener() {
                                                                			public void onClick(View v) {	
                                                                				setContentView(R.layout.sihcl);
                                                                				NavButtons(); loadAd();
                                                                			VideoUrl = "http://www.workout-host.example/videos/arms/seated-incline-hammer-curl.3gp";
        			play();
                                                                			}
                                                                			});
                                                                	   
                                                                   	   Button src = (Button) findViewById(R.id.src);
                                                                    		src.setOnClickListener(new View.OnClickListener() {
                                                                    			public void onClick(View v) {	
                                                                    				setContentView(R.layout.srcl);
                                                                    				NavButtons(); loadAd();
                                                                    			VideoUrl = "http://www.workout-host.example/videos/arms/seated-reverse-curl.3gp";
        			play();
                                                                    			}
                                                                    			});

        	
    }
       
        
        /**
         * Chest exercises, wired the same way as armsmenu.
         */
        public void chestmenu(){
        	
        	Button cf = (Button) findViewById(R.id.cf);
        	cf.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.cfl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/chest/chest-fly.3gp";
        			play();
        		}
        		});
        	
        	Button cp = (Button) findViewById(R.id.cp);
    		cp.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {	
    				setContentView(R.layout.cpl);
    				NavButtons(); loadAd();
    				VideoUrl = "http://www.workout-host.example/videos/chest/chest-press.3gp";
        			play();
    			}
    			});
    		
    		// The local name differs from the id; the lookup uses dbp.
    		Button cdbp = (Button) findViewById(R.id.dbp);
    		cdbp.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {	
    				setContentView(R.layout.cdbpl);
    				NavButtons(); loadAd();
    				VideoUrl = "http://www.workout-host.example/videos/chest/decline-bench-press.3gp";
        			play();
    			}
    			});
    		
    		Button dcf = (Button) findViewById(R.id.dcf);
    		dcf.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {	
    				setContentView(R.layout.dcfl);
    				NavButtons(); loadAd();
    				VideoUrl = "http://www.workout-host.example/videos/chest/decline-chest-fly.3gp";
        			play();
    			}
    			});
    		
    		Button dip = (Button) findViewById(R.id.dip);
    		dip.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {	
    				setContentView(R.layout.dlpl);
    				NavButtons(); loadAd();
    				VideoUrl = "http://www.workout-host.example/videos/chest/dumbbell-incline-press.3gp";
        			play();
    			}
    			});
    		
    		Button icf = (Button) findViewById(R.id.icf);
    		icf.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {	
    				setContentView(R.layout.icfl);
    				NavButtons(); loadAd();
    				VideoUrl = "http://www.workout-host.example/videos/chest/incline-chest-fly.3gp";
    				play();
    			}
    			});
        	
        }
        
        /**
         * Back exercises, following the same pattern as armsmenu.
         */
        public void backmenu(){
        	Button bss = (Button) findViewById(R.id.bss);
        	bss.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.bssl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/back/basic-standing-shrug.3gp";
    				play();
        		}
        		});
        	
        	Button btar = (Button) findViewById(R.id.btar);
        	btar.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.btarl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/back/basic-two-arm-row.3gp";
    				play();
        		}
        		});
        	
        	Button cbp = (Button) findViewById(R.id.cbp);
        	cbp.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.cbpl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/back/cross-bench-pullover.3gp";
    				play();
        		}
        		});
        	
        	Button ibr = (Button) findViewById(R.id.ibr);
        	ibr.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.ibrl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/back/incline-bench-row.3gp";
    				play();
        		}
        		});
        	
        	Button oar = (Button) findViewById(R.id.oar);
        	oar.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.oarl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/back/one-arm-row.3gp";
    				play();
        		}
        		});
        	
        	Button pover = (Button) findViewById(R.id.pover);
        	pover.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.poverl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/back/pullover.3gp";
    				play();
        		}
        		});
        	
        	Button sbor = (Button) findViewById(R.id.sbor);
        	sbor.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.sborl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/back/seated-bent-over-row.3gp";
    				play();
        		}
        		});
        	
        	Button sshrug = (Button) findViewById(R.id.sshrug);
        	sshrug.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.sshrugl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/back/seated-shrug.3gp";
    				play();
        		}
        		});
        }
        
        /**
         * Leg exercises, following the same pattern as armsmenu.
         */
        public void legsmenu(){
        	Button dsld = (Button) findViewById(R.id.dsld);
        	dsld.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.dsldl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/legs/dumbbell-straight-leg-deadlift.3gp";
    				play();
        		}
        		});
        	
        	Button fs = (Button) findViewById(R.id.fs);
        	fs.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.fsl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/legs/front-squat.3gp";
    				play();
        		}
        		});
        	
        	Button ngd = (Button) findViewById(R.id.ngd);
        	ngd.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.ngdl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/legs/neutral-grip-deadlift.3gp";
    				play();
        		}
        		});
        	
        	// The id bss also appears in backmenu. Each lookup resolves against the menu layout
        	// currently shown, so the shared name does not clash.
        	Button bss = (Button) findViewById(R.id.bss);
        	bss.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.ssl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/legs/split-squat.3gp";
    				play();
        		}
        		});
        	
        	Button bs = (Button) findViewById(R.id.bs);
        	bs.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.bsquatl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/legs/squat.3gp";
    				play();
        		}
        		});
        }
        
        /**
         * Shoulder exercises, following the same pattern as armsmenu.
         */
        public void shouldersmenu(){

        	Button bor = (Button) findViewById(R.id.bor);
        	bor.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.borl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/shoulders/bent-over-raise.3gp";
    				play();
        		}
        		});
        	
        	Button fr = (Button) findViewById(R.id.fr);
        	fr.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.frl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/shoulders/front-raise.3gp";
    				play();
        		}
        		});
        	
        	Button libbor = (Button) findViewById(R.id.libbor);
        	libbor.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.libborl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/shoulders/lying-incline-bench-bent-over-raise.3gp";
    				play();
        		}
        		});
        	
        	Button pfr = (Button) findViewById(R.id.pfr);
        	pfr.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.pfrl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/shoulders/prone-front-raise.3gp";
    				play();
        		}
        		});
        	
        	Button sfr = (Button) findViewById(R.id.sfr);
        	sfr.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.sfrl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/shoulders/seated-front-raise.3gp";
    				play();
        		}
        		});
        	
        	Button ssp = (Button) findViewById(R.id.ssp);
        	ssp.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.sspl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/shoulders/seated-shoulder-press.3gp";
    				play();
        		}
        		});
        	
        	
        	Button ssr = (Button) findViewById(R.id.ssr);
        	ssr.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.ssrl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/shoulders/seated-side-raise.3gp";
    				play();
        		}
        		});
        	
        	Button sr = (Button) findViewById(R.id.sr);
        	sr.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.srl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/shoulders/side-raise.3gp";
    				play();
        		}
        		});
        	
        	// sbor also appears in backmenu. Here it opens sborlb, a different detail layout from
        	// the back menu's sborl.
        	Button sbor = (Button) findViewById(R.id.sbor);
        	sbor.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.sborlb);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/shoulders/standing-bent-over-raise.3gp";
    				play();
        		}
        		});
        	
        	Button stsp = (Button) findViewById(R.id.stsp);
        	stsp.setOnClickListener(new View.OnClickListener() {
        		public void onClick(View v) {	
        			setContentView(R.layout.stspl);
        			NavButtons(); loadAd();
        			VideoUrl = "http://www.workout-host.example/videos/shoulders/standing-shoulder-press.3gp";
    				play();
        		}
        		});
        }
    
    /**
     * Streams the clip named by VideoUrl into this layout's VideoView, with a media controller
     * anchored to it. The spinner and loading text stay up until the player reports prepared, then
     * give way to the control hint. The prepared listener is attached after start and still fires,
     * because its callback is delivered on the UI thread after this method returns.
     */
    public void play(){   		
    Uri video = null;
    VideoView videoView = (VideoView)findViewById(R.id.video);
   
    MediaController mediaController = new MediaController(this);
    mediaController.setAnchorView(videoView);

    video = Uri.parse(VideoUrl);
    videoView.setMediaController(mediaController);           
    videoView.setVideoURI(video);
    
    ProgressBar progress = (ProgressBar) findViewById(R.id.progressBar);
    progress.setVisibility(View.VISIBLE);
    
    TextView loading = (TextView) findViewById(R.id.loading);
    loading.setVisibility(View.VISIBLE);
    
    videoView.start();
    
    videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    ProgressBar progress = (ProgressBar) findViewById(R.id.progressBar);
    // GONE removes these views from the layout pass, unlike the INVISIBLE used by LoadingDone.
    progress.setVisibility(View.GONE);
    
    TextView loading = (TextView) findViewById(R.id.loading);
    loading.setVisibility(View.GONE);
    
    TextView control = (TextView) findViewById(R.id.control);
    control.setVisibility(View.VISIBLE);
    }
    }); 
    
    // Clearing the field after setVideoURI means each clip address is consumed by exactly one call
    // to play.
    VideoUrl = "";
    
    }
    
    /**
     * Requests a banner for the adView slot of the current layout, so every screen that calls it
     * must contain that id. Each call builds a fresh request, so rewiring a screen reloads its ad.
     */
    public void loadAd(){ 
        
    	AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    
    /**
     * Same as loadAd, for the second slot adViewB.
     */
    public void loadAdB(){ 
        
    	AdView adView = (AdView) findViewById(R.id.adViewB);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
    
    /**
     * Same as loadAd, for the third slot adViewC.
     */
    public void loadAdC(){ 
        
    	AdView adView = (AdView) findViewById(R.id.adViewC);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
   

	/**
	 * activityStart here and activityStop in onStop bracket the time the activity is visible for
	 * analytics.
	 */
	@Override
	public void onStart() {
	  super.onStart();
	  EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}

/**
 * Rating-prompt helper backed by the "apprater" preferences file. app_launched counts launches and
 * records the first-launch time, and showRateDialog builds the dialog in code. dontshowagain is
 * written by the dialog and read by app_launched.
 */
public static class AppRater {
    private final static String APP_TITLE = "Body Building 101";
    private final static String APP_PNAME = "com.alnotro";
    
    /**
     * A prompt needs both conditions: at least 7 launches and at least 3 days since the first
     * launch.
     */
    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 7;
    
    public static void  app_launched(Context mContext) {
    	SharedPreferences prefs = mContext.getSharedPreferences("apprater", Context.MODE_PRIVATE);
    	// Once the user has chosen "No, thanks" from an app_launched prompt, counting stops for
    	// good.
    	if (prefs.getBoolean("dontshowagain", false)) { return ; }
    	
    	SharedPreferences.Editor editor = prefs.edit();
    	
    	// Increment launch counter
    	long launch_count = prefs.getLong("launch_count", 0) + 1;
    	// Counting starts at 1 on the first call, since the stored default is 0.
    	editor.putLong("launch_count", launch_count);

    	// Get date of first launch
    	Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
    	// 0 marks that no first-launch time is stored yet; the time of that first call is saved
    	// and kept from then on.
    	if (date_firstLaunch == 0) {
    		date_firstLaunch = System.currentTimeMillis();
    		editor.putLong("date_firstlaunch", date_firstLaunch);
    	}
    	
    	// Prompt only after enough launches and at least n days
    	if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
    		// 3 * 24 * 60 * 60 * 1000 is 259,200,000 ms, which fits in int arithmetic before
    		// widening to long. For example, a seventh launch on day 2 shows nothing, while an
    		// eighth on day 4 shows the dialog, as does every later launch until the user
    		// declines.
    		if (System.currentTimeMillis() >= date_firstLaunch + 
    				(DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
    			// The dialog keeps this same editor. The commit below runs first, and a later "No,
    			// thanks" commits the flag through the editor again.
    			showRateDialog(mContext, editor);
    		}
    	}
    	
    	// Writes the new count and any first-launch time even when no dialog is shown.
    	editor.commit();
    }
    
    /**
     * Builds a vertical layout with a message and three buttons. Rate opens the store page for the
     * package through a market URI. Remind me later only dismisses, so the next qualifying launch
     * prompts again. No, thanks sets dontshowagain only when an editor was supplied.
     */
    public static void showRateDialog(Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + APP_TITLE);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText("If you enjoy using " + APP_TITLE + ", please take a moment to rate it. Thanks for your support!");
        // setWidth takes pixels, so the message is fixed at 240 px wide whatever the screen
        // density.
        tv.setWidth(240);
        tv.setPadding(4, 0, 4, 10);
        ll.addView(tv);
        
        Button b1 = new Button(mContext);
        b1.setText("Rate " + APP_TITLE);
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
            	dialog.dismiss();
            }
        });        
        ll.addView(b1);

        Button b2 = new Button(mContext);
        b2.setText("Remind me later");
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(mContext);
        b3.setText("No, thanks");
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (editor != null) {
	                editor.putBoolean("dontshowagain", true);
	                editor.commit();
            	}
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);        
        dialog.show();        
    }
}

 }
