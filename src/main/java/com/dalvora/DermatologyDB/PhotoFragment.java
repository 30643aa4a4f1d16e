/*
 * One page of an image gallery: it shows a single asset image for a named item, logs an analytics
 * event when created, and opens ImageActivity full screen when tapped.
 */
package com.dalvora.DermatologyDB;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.io.InputStream;

public class PhotoFragment extends Fragment {
    private ImageView imageView;
    private String photo;
    private String name;

    /**
     * The asset path and name travel in the arguments bundle, so onCreate can read them again
     * after the fragment is recreated.
     */
    public static Fragment newInstance(String photo, String name) {
        Fragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("photo", photo);
        bundle.putString("name", name);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        photo = getArguments().getString("photo");
        name = getArguments().getString("name");

        Bundle bundle = new Bundle();
        // For name "Acne" and photo "img/1.jpg" the logged value is "(Acne:img/1.jpg)".
        bundle.putString("Image_Detail_Select", "(" + name + ":" + photo + ")");
        FirebaseAnalytics.getInstance(getActivity()).logEvent("Image_Detail_Select", bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_fragment, container, false);
        imageView = view.findViewById(R.id.image_view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ImageActivity.class);
                // These extra keys must match the ones ImageActivity reads.
                intent.putExtra("photo", photo);
                intent.putExtra("name", name);
                startActivity(intent);
            }
        });
        try (InputStream stream = getActivity().getAssets().open(photo)) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(stream));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }
}
