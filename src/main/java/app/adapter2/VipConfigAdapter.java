/*
 * Feeds membership tier cards to a banner carousel. On each bind, the card's type is compared with
 * the logged-in user's level from UserManager to choose a lock or unlock icon and to show or hide
 * the upgrade button. The type then picks the background and fills the name, yearly price,
 * version-fee and bulk-discount texts. The upgrade and renew callbacks are plain fields set
 * through the setters, and cards read them only when clicked, so they may be set before or after
 * data arrives. clickCount is shared by the whole adapter rather than kept per card.
 */
package app.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrenia.tes.model.bean.UserBean;
import com.lorrenia.tes.model.bean.VipConfigBean;
import com.youth.banner.adapter.BannerAdapter;
import com.lorrenia.tes.R;

import app.common.UserManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VipConfigAdapter extends BannerAdapter<VipConfigBean, VipConfigAdapter.VipCardHolder> {
   /**
    * Counts type-3 card clicks for the renew callback and returns to 0 after each firing. Because
    * it is adapter-wide, clicks on different type-3 cards add to one total.
    */
   private int clickCount;
   @Nullable
   private Function0<Unit> upgradeListener;
   @Nullable
   private Function0<Unit> renewListener;
   @NotNull
   private Context context;

   public VipConfigAdapter(@NotNull Context context) {
      super(null);
      this.context = context;
   }

   @Override
   @NotNull
   public VipConfigAdapter.VipCardHolder onCreateHolder(@Nullable ViewGroup parent, int viewType) {
      // The parent is passed with attachToRoot false, so the card takes the parent's layout params
      // without being added to it. The holder then looks up its six views once.
      View view = LayoutInflater.from(this.context).inflate(R.layout.item_vip_config, parent, false);
      return new VipConfigAdapter.VipCardHolder(view);
   }

   public final void setUpgradeListener(@Nullable Function0<Unit> listener) {
      this.upgradeListener = listener;
   }

   public final void setRenewListener(@Nullable Function0<Unit> listener) {
      this.renewListener = listener;
   }

   private static final void onUpgradeClicked(VipConfigAdapter adapter, View view) {
      // The listener is read at click time, so one set after binding is still used.
      Function0<Unit> listener = adapter.upgradeListener;
      if (listener != null) {
         listener.invoke();
      }

   }

   // Every third click on a type-3 card fires the renew listener
   private static final void onRenewClicked(VipConfigBean data, VipConfigAdapter adapter, View view) {
      boolean isTopTier;
      // A null card, or any type other than 3, ignores the click and leaves the count unchanged.
      if (data != null && data.getType() == 3) {
         isTopTier = true;
      } else {
         isTopTier = false;
      }

      if (isTopTier) {
         ++adapter.clickCount;
         // With the count at 2, the third click reaches 3, fires the callback and resets, so
         // clicks 3, 6 and 9 fire.
         if (adapter.clickCount >= 3) {
            Function0<Unit> listener = adapter.renewListener;
            if (listener != null) {
               listener.invoke();
            }

            adapter.clickCount = 0;
         }
      }

   }

   @Override
   public void onBindView(@Nullable VipConfigAdapter.VipCardHolder holder, @Nullable VipConfigBean data, int position, int size) {
      boolean isBasicUser;
      Integer userLevel;
      Integer vipType;
      // A user at level 0 always sees the locked icon and the upgrade button, whatever the card
      // type.
      UserBean user = UserManager.instance.getUser();
      if (user != null && user.getLevel() == 0) {
         isBasicUser = true;
      } else {
         isBasicUser = false;
      }

      if (isBasicUser) {
         if (holder != null) {
            ImageView lockIcon = holder.getLockIcon();
            if (lockIcon != null) {
               lockIcon.setImageResource(R.mipmap.ic_vip_lock);
            }
         }

         if (holder != null) {
            ImageView vipCardButton = holder.getVipCardButton();
            if (vipCardButton != null) {
               vipCardButton.setVisibility(View.VISIBLE);
            }
         }
      } else {
         // For a user above level 0, or when there is no user, the card type decides the lock
         // state.
         if (data == null) {
            vipType = null;
         } else {
            vipType = data.getType();
         }

         // Unboxing here needs a non-null card. Without a logged-in user the comparison below
         // treats the card as a higher tier.
         int vipLevel = vipType;
         UserBean currentUser = UserManager.instance.getUser();
         if (currentUser == null) {
            userLevel = null;
         } else {
            userLevel = currentUser.getLevel();
         }

         // A card is unlocked when its type is at or below the user's level. For example, a
         // level-2 user sees types 1 and 2 unlocked with the button gone, and type 3 locked with
         // the button shown.
         if (userLevel != null && vipLevel <= userLevel) {
            if (holder != null) {
               ImageView lockIcon = holder.getLockIcon();
               if (lockIcon != null) {
                  lockIcon.setImageResource(R.mipmap.ic_vip_unlock);
               }
            }

            if (holder != null) {
               ImageView vipCardButton = holder.getVipCardButton();
               if (vipCardButton != null) {
                  vipCardButton.setVisibility(View.GONE);
               }
            }
         } else {
            if (holder != null) {
               ImageView lockIcon = holder.getLockIcon();
               if (lockIcon != null) {
                  lockIcon.setImageResource(R.mipmap.ic_vip_lock);
               }
            }

            if (holder != null) {
               ImageView vipCardButton = holder.getVipCardButton();
               if (vipCardButton != null) {
                  vipCardButton.setVisibility(View.VISIBLE);
               }
            }
         }
      }

      // The type is read again here for the layout branch, separately from the lock decision
      // above.
      if (data == null) {
         vipType = null;
      } else {
         vipType = data.getType();
      }

      // Types 1 and 2 share the same texts and differ only in background, while type 3 has its own
      // texts. Any other type leaves the background and texts as the view already holds them.
      if (vipType == null || vipType != 1) {
         if (vipType == null || vipType != 2) {
            if (vipType != null && vipType == 3) {
               if (holder != null) {
                  View itemView = holder.itemView;
                  if (itemView != null) {
                     itemView.setBackgroundResource(R.mipmap.bg_vip_card_3);
                  }
               }

               TextView textView;
               if (holder == null) {
                  textView = null;
               } else {
                  textView = holder.getLevelText();
               }

               if (textView != null) {
                  textView.setText(data.getName());
               }

               if (holder == null) {
                  textView = null;
               } else {
                  textView = holder.getPriceText();
               }

               if (textView != null) {
                  // The price line is the yearly amount with a per-year unit appended, the same
                  // for all three types.
                  textView.setText(data.getYearAmount() + "元/年");
               }

               if (holder == null) {
                  textView = null;
               } else {
                  textView = holder.getVersionAmountText();
               }

               if (textView != null) {
                  // Type 3 shows a fixed fee-waiver line instead of a version amount.
                  textView.setText("立享版费全免");
               }

               if (holder == null) {
                  textView = null;
               } else {
                  textView = holder.getBulkDiscountText();
               }

               if (textView != null) {
                  // The discount is scaled by 100 before the rebate ratio is added. A stored
                  // discount of 0.05 with ratio 3 reads as 8 in the headline, followed by its
                  // parts, 5 and 3.
                  textView.setText("每笔大货立享" + (data.getAppBulkDiscount() * 100 + data.getRebateRatio()) + "%折扣\n(" + data.getAppBulkDiscount() * 100 + "%立减+" + data.getRebateRatio() + "%优币)");
               }
            }
         } else {
            if (holder != null) {
               View itemView = holder.itemView;
               if (itemView != null) {
                  itemView.setBackgroundResource(R.mipmap.bg_vip_card_2);
               }
            }

            TextView textView;
            if (holder == null) {
               textView = null;
            } else {
               textView = holder.getLevelText();
            }

            if (textView != null) {
               textView.setText(data.getName());
            }

            if (holder == null) {
               textView = null;
            } else {
               textView = holder.getPriceText();
            }

            if (textView != null) {
               textView.setText(data.getYearAmount() + "元/年");
            }

            if (holder == null) {
               textView = null;
            } else {
               textView = holder.getVersionAmountText();
            }

            if (textView != null) {
               textView.setText("立享受平台" + data.getGiveVersionAmount() + "元剪版额度");
            }

            if (holder == null) {
               textView = null;
            } else {
               textView = holder.getBulkDiscountText();
            }

            if (textView != null) {
               // Unlike type 3, the discount shown here is only the scaled app discount, with no
               // rebate added.
               textView.setText("每笔大货立享" + data.getAppBulkDiscount() * 100 + "%折扣");
            }
         }
      } else {
         if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
               itemView.setBackgroundResource(R.mipmap.bg_vip_card_1);
            }
         }

         TextView textView;
         if (holder == null) {
            textView = null;
         } else {
            textView = holder.getLevelText();
         }

         if (textView != null) {
            textView.setText(data.getName());
         }

         if (holder == null) {
            textView = null;
         } else {
            textView = holder.getPriceText();
         }

         if (textView != null) {
            textView.setText(data.getYearAmount() + "元/年");
         }

         if (holder == null) {
            textView = null;
         } else {
            textView = holder.getVersionAmountText();
         }

         if (textView != null) {
            textView.setText("立享受平台" + data.getGiveVersionAmount() + "元剪版额度");
         }

         if (holder == null) {
            textView = null;
         } else {
            textView = holder.getBulkDiscountText();
         }

         if (textView != null) {
            textView.setText("每笔大货立享" + data.getAppBulkDiscount() * 100 + "%折扣");
         }
      }

      if (holder != null) {
         ImageView vipCardButton = holder.getVipCardButton();
         if (vipCardButton != null) {
            // Listeners are set again on every bind and replace those from the view's previous
            // card, so a recycled view acts on its current data.
            vipCardButton.setOnClickListener(v -> onUpgradeClicked(this, v));
         }
      }

      if (holder != null) {
         View itemView = holder.itemView;
         if (itemView != null) {
            // The lambda captures the card from this bind, and onRenewClicked checks that card for
            // type 3.
            itemView.setOnClickListener(v -> onRenewClicked(data, this, v));
         }
      }

   }

   /**
    * Holds the six card views, looked up once per inflated card so that binds avoid repeated
    * findViewById calls.
    */
   public final class VipCardHolder extends RecyclerView.ViewHolder {
      @NotNull
      private final TextView levelText;
      @NotNull
      private final TextView priceText;
      @NotNull
      private final ImageView lockIcon;
      @NotNull
      private final TextView versionAmountText;
      @NotNull
      private final TextView bulkDiscountText;
      @NotNull
      private final ImageView vipCardButton;

      public VipCardHolder(@NotNull View view) {
         super(view);
         // These lookups expect each id to exist in the card layout inflated by onCreateHolder.
         this.levelText = (TextView)view.findViewById(R.id.mTvLevel);
         this.priceText = (TextView)view.findViewById(R.id.mTvPrice);
         this.lockIcon = (ImageView)view.findViewById(R.id.mIvLockStatus);
         this.versionAmountText = (TextView)view.findViewById(R.id.mTvVersionAmount);
         this.bulkDiscountText = (TextView)view.findViewById(R.id.mTvBulkDiscount);
         this.vipCardButton = (ImageView)view.findViewById(R.id.mIvVipCardBtn);
      }

      @NotNull
      public final TextView getLevelText() {
         return this.levelText;
      }

      @NotNull
      public final TextView getPriceText() {
         return this.priceText;
      }

      @NotNull
      public final ImageView getLockIcon() {
         return this.lockIcon;
      }

      @NotNull
      public final TextView getVersionAmountText() {
         return this.versionAmountText;
      }

      @NotNull
      public final TextView getBulkDiscountText() {
         return this.bulkDiscountText;
      }

      @NotNull
      public final ImageView getVipCardButton() {
         return this.vipCardButton;
      }
   }
}
