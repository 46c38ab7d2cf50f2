/*
 * Pages through training videos in a ViewPager; each page shows a cover image, a title and a play
 * icon over the cover. instantiateItem builds a page, attaches it and returns the view itself as
 * the page key, which isViewFromObject compares against and destroyItem removes. Tapping a page
 * passes that video's URL to the listener, which decides what to do with it.
 */
package com.weldaza.doctorconsultoras.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.weldaza.doctorconsultoras.R;
import com.weldaza.doctorconsultoras.domain.Video;

import java.util.List;

public class YoutubeVideosAdapter extends PagerAdapter {

    private List<String> videoUrlCovers;
    private List<String> videoTitles;
    private List<String> videosUrl;

    private List<Video> videos;

    private Context context;
    private LayoutInflater layoutInflater;

    private IYouTubeAdapter_Listener listener;

    public interface IYouTubeAdapter_Listener {
         void inicializaVideo(String url);
    }

    public YoutubeVideosAdapter(List<Video> videos, Context context, IYouTubeAdapter_Listener listener) {
        this.videos = videos;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // videos must be non-null; its size is the number of pages.
        return videos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view.equals(o);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without a parent; the addView call below attaches it to the container.
        View view = layoutInflater.inflate(R.layout.list_videos_treinamento, null);
        ImageView imageView = view.findViewById(R.id.videoCover);
        ImageView imgPlay = view.findViewById(R.id.youtubeIcon);
        TextView textView = view.findViewById(R.id.videoTitle);

        // Moves the play icon above the cover in drawing order, so the cover image does not hide
        // it.
        imgPlay.bringToFront();

        // Glide caches both the downloaded and the transformed cover on disk, so a page that is
        // built again can load its cover without downloading it again.
        Glide.with(context).load(videos.get(position).getCapaVideo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

        textView.setText(videos.get(position).getNome());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the page is created, but the list is read at click time,
                // so the URL comes from whatever video is at that index then.
                listener.inicializaVideo(videos.get(position).getUrl());
            }
        });

        // The page must be attached to the container before it is returned, because the pager
        // displays only views that have been added to it.
        container.addView(view);

        return view;

    }
}
