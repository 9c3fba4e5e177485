/*
 * Fragment that shows a two-column grid of category tiles and loads a native ad into its template
 * view. onCreateView inflates the layout, sets the grid layout manager and starts the ad load.
 * onViewCreated then builds the item list and attaches the adapter, which needs the view to exist.
 * Each tile's click reaches the fragment through the adapter's listener: the first tile opens
 * Home, and any other opens ChaptersActivity with a title and a JSON address. That address is
 * built from a base address, the package name string and a per-category resource string.
 * GridSpacingItemDecoration computes even gaps between grid cells.
 */
package com.jalmerio.class12mathsSolution;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.jalmerio.class12mathsSolution.ads.Admob;

import java.util.ArrayList;

public class Home3 extends Fragment {
    private TemplateView templateView;
    private RecyclerView recyclerView;
    private static final String url = "https://appdata.example/appdata/";
    private static final  String ARG_PARAM1 = "param1";
    private static final  String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    public Home3() {
        // Required empty public constructor
    }
    /**
     * Stores both strings in the arguments bundle rather than in fields, so they survive when the
     * system re-creates the fragment through the empty constructor; onCreate reads them back.
     */
    public static Home3 newInstance(String param1, String param2) {
        Home3 fragment = new Home3();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built with the plain constructor instead of
        // newInstance, and both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home3, container, false);

        // Initialize RecyclerView
        recyclerView = rootView.findViewById(R.id.recyclerView);

        templateView = rootView.findViewById(R.id.my_template);
        // Set layout manager
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Native ad loading starts with the layout's template view; the category list is built
        // later, in onViewCreated.
        Admob.loadNativeads(getContext(),templateView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in onCreateView because setupCategoryGrid looks the RecyclerView
        // up through requireView, which throws until onCreateView has returned a view.
        setupCategoryGrid();
    }

    private void setupCategoryGrid() {
        String packageName = getString(R.string.Package_name);
        // No separator is added between the base address, the package name and the JSON resource
        // name, so each string must carry its own slashes.
        String jsonBaseUrl=url+packageName;
        ArrayList<CategoryItem> categoryItems = new ArrayList<>();
        // The first item keeps an empty JSON address; its click opens Home and never reads that
        // address.
        categoryItems.add(new CategoryItem(getString(R.string.textbook), R.drawable.a1, ""));
        categoryItems.add(new CategoryItem(getString(R.string.category_edu_games), R.drawable.games, jsonBaseUrl+getString(R.string.json_edu_games)));


        RecyclerView recyclerView = requireView().findViewById(R.id.recyclerView);
        // The listener receives the bound item, and the branch below picks the target activity by
        // that item's position in this list.
        CategoryAdapter adapter = new CategoryAdapter(categoryItems, item -> {
        // CategoryItem does not override equals, so indexOf matches by identity and returns 0 only
        // for the first item added above; Home gets the extra key titleo, while ChaptersActivity
        // gets title and jsonUrl.
        if(categoryItems.indexOf(item)==0){
                Intent intent = new Intent(getContext(), Home.class);
                intent.putExtra("titleo", item.getName());
                startActivity(intent);
        }else{
            Intent intent = new Intent(getContext(), ChaptersActivity.class);
            intent.putExtra("title", item.getName());
            intent.putExtra("jsonUrl", item.getJsonUrl());
            startActivity(intent);
        }});

        recyclerView.setAdapter(adapter);
    }

    // Data class for category items
    private static class CategoryItem {
        /**
         * Value held for one tile: display name, drawable resource id and the JSON address passed
         * on click; all fields are final.
         */
        private final String name;
        private final int iconResId;
        private final String jsonUrl;

        public CategoryItem(String name, int iconResId,String jsonUrl) {
            this.name = name;
            this.iconResId = iconResId;
            this.jsonUrl=jsonUrl;
        }

        public String getName() { return name; }
        public int getIconResId() { return iconResId; }
        public String getJsonUrl() {return jsonUrl; }

    }

    // RecyclerView Adapter
    private static class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
        /**
         * The adapter keeps the caller's list itself, so positions here match the indexes the
         * fragment's click branch uses.
         */
        private final ArrayList<CategoryItem> categoryItems;
        private final OnItemClickListener listener;

        public interface OnItemClickListener {
            void onItemClick(CategoryItem item);
        }

        public CategoryAdapter(ArrayList<CategoryItem> categoryItems, OnItemClickListener listener) {
            this.categoryItems = categoryItems;
            this.listener = listener;
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_category, parent, false);
            return new CategoryViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            // position indexes categoryItems directly; getItemCount returns its size, so the index
            // is always in range.
            CategoryItem item = categoryItems.get(position);
            holder.icon.setImageResource(item.getIconResId());
            holder.name.setText(item.getName());
            // A new click lambda is set on every bind, so a recycled view always reports the item
            // it currently shows.
            holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
        }

        @Override
        public int getItemCount() {
            return categoryItems.size();
        }

        /**
         * Caches the icon and name views once per inflated row so onBindViewHolder avoids repeated
         * lookups.
         */
        static class CategoryViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView name;

            public CategoryViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.category_icon);
                name = itemView.findViewById(R.id.category_name);
            }
        }
    }

    // ItemDecoration for grid spacing
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap geometry: spanCount columns with spacing pixels between them; includeEdge also puts
         * a full gap on the outer left, right, top and bottom.
         */
        private final int spanCount;
        private final int spacing;
        private final boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // Example for spanCount 2: position 5 gives column 1, the right-hand cell of the third
            // row.
            int column = position % spanCount;

            if (includeEdge) {
                // Integer division spreads spacing across neighbours. With spanCount 2 and spacing
                // 10, column 0 gets left 10 and right 5, and column 1 gets left 5 and right 10, so
                // the outer edges get 10 and the inner gap 5 + 5 = 10.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row, positions below spanCount, gets a top gap; every row gets a
                // bottom gap, which also separates the rows.
                if (position < spanCount) {
                    outRect.top = spacing;
                }
                outRect.bottom = spacing;
            } else {
                // Without edges the same example gives column 0 left 0 and right 5, and column 1
                // left 5 and right 0, so only the inner gap of 10 remains.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;

                // Rows are separated by a top gap on every row except the first, so nothing is
                // added above the grid.
                if (position >= spanCount) {
                    outRect.top = spacing;
                }
            }
        }
    }
}
