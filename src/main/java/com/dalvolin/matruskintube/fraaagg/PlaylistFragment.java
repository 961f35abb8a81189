/*
 * Shows the playlists stored in the local database and lets the user open, rename, delete and
 * create them. The list is read once through DBHelper into a PlaylistFragmentAdapter when the view
 * is made. A tap opens PlaylistActivity for that playlist's name. A long press opens a dialog
 * whose rename and delete actions change the database first and then the adapter. The floating
 * button opens a dialog that creates a playlist and reloads the list.
 */
package com.dalvolin.matruskintube.fraaagg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.dalvolin.matruskintube.MyYTButils.DBHelper;
import com.dalvolin.matruskintube.aaa.PlaylistFragmentAdapter;
import com.dalvolin.matruskintube.modddd.PlaylistItem;
import com.dalvolin.matruskintube.playtubepro.PlaylistActivity;
import com.matruskintube.playtubepro.R;

import java.util.List;

public class PlaylistFragment extends Fragment {

    public static String TAG = PlaylistFragment.class.getSimpleName();
    /**
     * Intent extra key under which the tapped playlist's name is handed to PlaylistActivity.
     */
    public static String NAME_LIST = "NAME LIST";
    private FloatingActionButton btnCreatePlaylist;

    private PlaylistFragmentAdapter adapter;

    private ImageButton imgBtnAdd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_playlist, container, false);

        final ListView playlists = (ListView)rootView.findViewById(R.id.results_list);

        btnCreatePlaylist = (FloatingActionButton)rootView.findViewById(R.id.action_a);
        DBHelper dbHelper = new DBHelper(getActivity());
        // The playlists are loaded from the database only here. After that, the adapter is kept in
        // step by hand after each change.
        List<PlaylistItem> listplay = dbHelper.getAllPlaylist();
        adapter = new PlaylistFragmentAdapter(getActivity(),0);
        adapter.addAll(listplay);
        playlists.setAdapter(adapter);

        playlists.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row is marked checked before the playlist is opened, and the name is the
                // only extra passed to PlaylistActivity.
                playlists.setItemChecked(i,true);
                Intent intent = new Intent(getActivity(),PlaylistActivity.class);
                intent.putExtra(NAME_LIST, adapter.getItem(i).getNamelist());
                startActivity(intent);
            }
        });

        playlists.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // The long-press dialog offers rename, delete and cancel for the row at position
                // i, which the listeners below keep using after the dialog is shown.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.popup_playlist_fragment);
                TextView tvNameList = (TextView)dialog.findViewById(R.id.txtNamePlaylist);
                LinearLayout lnRename = (LinearLayout)dialog.findViewById(R.id.ln_rename_playlist);
                LinearLayout lnDelete = (LinearLayout)dialog.findViewById(R.id.ln_delete);
                LinearLayout lnCancel = (LinearLayout)dialog.findViewById(R.id.ln_cancel);
                // The current name is read once here, and both delete and rename use it to find
                // the playlist in the database.
                final String namePlaylist = adapter.getItem(i).getNamelist();
                tvNameList.setText(namePlaylist);
                lnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DBHelper dbHelper = new DBHelper(getActivity());
                        // The database entry goes first, then the adapter item, and removing from
                        // an ArrayAdapter also refreshes the list.
                        dbHelper.deletePlaylist(namePlaylist);
                        adapter.remove(adapter.getItem(i));
                        dialog.dismiss();
                    }
                });
                lnRename.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action dialog is closed before the name dialog opens, so only one
                        // dialog is on screen at a time.
                        dialog.dismiss();
                        final Dialog NewPlaylistDialog = new Dialog(getActivity());
                        NewPlaylistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        NewPlaylistDialog.setContentView(R.layout.popup_create_new_playlist_layout);
                        TextView tvCancel = (TextView) NewPlaylistDialog.findViewById(R.id.tvCancel);
                        TextView tvOk = (TextView) NewPlaylistDialog.findViewById(R.id.tvOk);
                        final EditText edName = (EditText) NewPlaylistDialog.findViewById(R.id.edNameList);
                        // The field starts with the old name and selects all of it on focus, so
                        // typing replaces it outright.
                        edName.setText(namePlaylist);
                        edName.setSelectAllOnFocus(true);
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                NewPlaylistDialog.dismiss();
                            }
                        });
                        tvOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DBHelper dbHelper = new DBHelper(getActivity());
                                String nameList = "" + edName.getText();
                                // An empty name cancels the rename: the dialog closes, and neither
                                // the database nor the list changes.
                                if (nameList.equalsIgnoreCase("")) {
                                    NewPlaylistDialog.dismiss();
                                    return;
                                }
                                // The database is renamed from the old name to the new one, and
                                // then the same PlaylistItem gets the new name in place.
                                // notifyDataSetChanged is needed because changing an item's field
                                // does not tell the list to redraw.
                                dbHelper.renameList(namePlaylist,nameList);
                                adapter.getItem(i).setNamelist(nameList);
                                adapter.notifyDataSetChanged();
                                NewPlaylistDialog.dismiss();

                            }
                        });
                        NewPlaylistDialog.show();
                    }
                });
                lnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
        btnCreatePlaylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createNewList();
            }
        });
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Unlike rename, creating does not patch the adapter. After the insert, the whole list is read
     * again from the database and replaces the adapter's contents, so the new playlist appears
     * wherever the database puts it.
     */
    protected void createNewList(){
        final Dialog NewPlaylistDialog = new Dialog(getActivity());
        NewPlaylistDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        NewPlaylistDialog.setContentView(R.layout.popup_create_new_playlist_layout);
        TextView tvCancel = (TextView)NewPlaylistDialog.findViewById(R.id.tvCancel);
        TextView tvOk = (TextView)NewPlaylistDialog.findViewById(R.id.tvOk);
        final EditText edName = (EditText)NewPlaylistDialog.findViewById(R.id.edNameList);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewPlaylistDialog.dismiss();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed first, and the typed text is then turned into a String
                // and passed straight to createNewPlaylist.
                NewPlaylistDialog.dismiss();
                DBHelper dbHelper = new DBHelper(getActivity());
                dbHelper.createNewPlaylist(""+edName.getText());
                List<PlaylistItem> listplay = dbHelper.getAllPlaylist();
                adapter.clear();
                adapter.addAll(listplay);
            }
        });
        NewPlaylistDialog.show();
    }

}
