package com.teldelix.consumerapp.customui.threedeecarousel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.teldelix.consumerapp.R;

/**
 * A simple {@link Fragment} subclass showing one carousel image and its
 * blurred version. Clicks are reported through an
 * {@link OnFragmentInteractionListener} set with
 * {@link #setOnFragmentInteractionListener(OnFragmentInteractionListener)}.
 */
public class CarouselImageFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_IMAGESRC = "imageSrc";
    private static final String ARG_IMAGESRCBLUR = "imageSrcBlur";
    private static final String ARG_POS = "position";

    ImageView ivGoalTypeImage;
    ImageView ivGoalTypeImageBlur;

    private int imageSrc;
    private int imageSrcBlur;
    private int position;

    private OnFragmentInteractionListener mListener;

    public CarouselImageFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment CarouselImageFragment.
     */
    public static CarouselImageFragment newInstance(int imageSrc, int imageSrcBlur, int pos) {
        CarouselImageFragment fragment = new CarouselImageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_IMAGESRC, imageSrc);
        args.putInt(ARG_IMAGESRCBLUR, imageSrcBlur);
        args.putInt(ARG_POS, pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Arguments that are absent read as 0.
            imageSrc = getArguments().getInt(ARG_IMAGESRC);
            imageSrcBlur = getArguments().getInt(ARG_IMAGESRCBLUR);
            position = getArguments().getInt(ARG_POS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_carousel_image, container, false);

        ButterKnife.bind(this, view);

        // Both values are drawable resource IDs. Requests go through getContext(), so they follow
        // the context's lifecycle rather than this fragment's.
        Glide.with(getContext()).load(imageSrc).into(ivGoalTypeImage);
        // Both images stay loaded. CarouselPageTransformer cross-fades them by alpha as the page
        // moves.
        Glide.with(getContext()).load(imageSrcBlur).into(ivGoalTypeImageBlur);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clicks after detach are ignored. The listener is set from outside and not in onAttach,
        // so a reattached fragment stays silent until it is set again.
        mListener = null;
    }

    /**
     * Reports this fragment's own position, not the pager's current item.
     */
    void clickImage() {
        if (mListener != null) {
            mListener.onSlideImageClick(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    public void setOnFragmentInteractionListener(OnFragmentInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Receives clicks on the carousel image.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Used to return position of image that was clicked.
         */
        void onSlideImageClick(int position);
    }
}
