/*
 * Serves menu frames for a media server session by walking a tree of paired day/night images with
 * remote-control keys. loadSampleImages builds the tree, and then playStream points currentNode at
 * the root and subscribes the key set for the stream context. onEventNotification moves
 * currentNode or changes the scheme and speed, and provideStreamingImage renders the current
 * node's image with a moving pair of lines. currentNode is shared between the event and rendering
 * callers under currentNodeLock, and each change of tree level resubscribes only the keys valid
 * there.
 */
package com.veldanix.mob.services.media.shell;

import com.veldanix.mob.codec.KColor;
import com.veldanix.mob.codec.KImage;
import com.veldanix.mob.codec.imagereader.IReader;
import com.veldanix.mob.codec.imagereader.IReaderFactory;
import com.veldanix.mob.services.media.MediaServerSession;
import com.veldanix.mob.services.media.RemoteControlEvent;
import com.veldanix.mob.services.media.StreamContext;
import com.veldanix.mob.services.media.exceptions.KmrcIOException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class provides a menu like stream engine.
 * It displays a static image for menu entries.
 * Depending on the current daynight state it selects either the day or the night scheme of the images.
 * For supplying an animation a pair of lines is moved over the image with a speed that is controllable in fps.
 *
 */

public class MenuStreamEngine implements StreamEngine
{
	/**
	 * Root of the menu tree; it stays null until loadSampleImages runs, so playStream before that
	 * leaves currentNode null.
	 */
	private TreeNode<DayNightImage> rootNode = null;
	/**
	 * Navigation, pause, play and rendering all synchronize on this lock, and every path that
	 * changes the node calls notifyAll afterwards.
	 */
	private final Object currentNodeLock = new Object();
	/**
	 * Node whose image is rendered; it is null after pauseStream or after BACK at the root, and
	 * then provideStreamingImage throws.
	 */
	private TreeNode<DayNightImage> currentNode = null;
	private boolean isDayScheme = true;
	private StreamContext streamContext = StreamContext.MAIN_SCREEN;
	/**
	 * Scale applied to the frame size when cropping; with 1.0 and an image of exactly frame size,
	 * no cropping happens.
	 */
	private double zFactor = 1.0d;
	/**
	 * Line animation rate; LEFT and RIGHT at the root change it by 4, so from 25 it steps down 21,
	 * 17, 13, 9, 5, 1.
	 */
	private int speedFPS = 25;

	/**
	 * Subscription used while paused or without a current node; each list below starts with these
	 * entries so light changes keep arriving during navigation.
	 */
	private final List<RemoteControlEvent> dayNightEvents = new ArrayList<RemoteControlEvent>();
	/**
	 * Root keys in MAIN_SCREEN: SET enters the first child and LEFT/RIGHT change the speed.
	 */
	private final List<RemoteControlEvent> rootNodeMainContextKeyEvents = new ArrayList<RemoteControlEvent>();
	private final List<RemoteControlEvent> rootNodeSideMenuContextKeyEvents = new ArrayList<RemoteControlEvent>();
	/**
	 * Keys below the root: BACK goes up, SET goes down, UP and DOWN move between siblings.
	 */
	private final List<RemoteControlEvent> nodeKeyEvents = new ArrayList<RemoteControlEvent>();

	private final MediaServerSession mediaServerSession;
	private final int frameWidth;
	private final int frameHeight;
	private final IReaderFactory iReaderFactory;
	private final String resourceDir;

	public MenuStreamEngine(@NotNull final MediaServerSession mediaServerSession, final int width, final int height, @NotNull final String resourceDir, @NotNull final IReaderFactory iReaderFactory, final boolean addDayNightEvents)
	{
		this.mediaServerSession = mediaServerSession;
		this.frameWidth = width;
		this.frameHeight = height;
		this.iReaderFactory = iReaderFactory;
		this.resourceDir = resourceDir;

		if (!addDayNightEvents)
		{
			this.dayNightEvents.add(RemoteControlEvent.LIGHT_SENSOR_CHANGED_TO_DAY);
			this.dayNightEvents.add(RemoteControlEvent.LIGHT_SENSOR_CHANGED_TO_NIGHT);
		}

		// dayNightEvents must be filled before these addAll calls copy its entries.
		this.rootNodeMainContextKeyEvents.addAll(this.dayNightEvents);
		this.rootNodeMainContextKeyEvents.add(RemoteControlEvent.HB_KEY_SET_PRESSED);
		this.rootNodeMainContextKeyEvents.add(RemoteControlEvent.HB_KEY_LEFT_PRESSED);
		this.rootNodeMainContextKeyEvents.add(RemoteControlEvent.HB_KEY_RIGHT_PRESSED);

		this.rootNodeSideMenuContextKeyEvents.addAll(this.dayNightEvents);
		this.rootNodeSideMenuContextKeyEvents.add(RemoteControlEvent.HB_KEY_SET_PRESSED);

		this.nodeKeyEvents.addAll(this.dayNightEvents);
		this.nodeKeyEvents.add(RemoteControlEvent.HB_KEY_BACK_PRESSED);
		this.nodeKeyEvents.add(RemoteControlEvent.HB_KEY_SET_PRESSED);
		this.nodeKeyEvents.add(RemoteControlEvent.HB_KEY_DOWN_PRESSED);
		this.nodeKeyEvents.add(RemoteControlEvent.HB_KEY_UP_PRESSED);

	}

	private KImage readImageFromResource(final String fileName) throws URISyntaxException, IOException
	{
		final IReader reader = this.iReaderFactory.create();
		final String f = this.resourceDir + fileName;
		// The path is resourceDir joined directly to the file name, so resourceDir must end with a
		// separator.
		try (InputStream stream = MapNavApp.class.getResourceAsStream(f))
		{
			return reader.getImage(stream);
		}
	}

	/**
	 * Picks the key set from the old and new node: both null or new null gives day/night only,
	 * entering a child gives nodeKeyEvents, and reaching the root picks by streamContext. Sibling
	 * moves match no branch, so the list stays null and no call is made.
	 */
	private void sendRemoteControlsSubscription(@Nullable final TreeNode<DayNightImage> currentNodeOld, @Nullable final TreeNode<DayNightImage> currentNode)
	{
		List<RemoteControlEvent> remoteControlEvents = null;

		if (currentNodeOld == null && currentNode == null)
		{
			// called from pauseStream()
			remoteControlEvents = this.dayNightEvents;
		}
		else if (currentNodeOld == null) // first call after playStream()
		{
			if (currentNode.isRootNode())
			{
				switch (this.streamContext)
				{
					case MAIN_SCREEN:
						remoteControlEvents = this.rootNodeMainContextKeyEvents;
						break;
					case SIDE_MENU:
						remoteControlEvents = this.rootNodeSideMenuContextKeyEvents;
						break;
					default:
						remoteControlEvents = this.rootNodeMainContextKeyEvents;
				}
			}
			else
			{
				remoteControlEvents = this.nodeKeyEvents;
			}
		}
		else if (currentNode == null)
		{
			remoteControlEvents = this.dayNightEvents;
		}
		else if (currentNodeOld.isRootNode() && !currentNode.isRootNode())
		{
			// from root context to sub context - pressed key was SET
			// => subscribe the rc events that are allowed in the sub context
			remoteControlEvents = this.nodeKeyEvents;
		}
		else if (!currentNodeOld.isRootNode() && currentNode.isRootNode())
		{
			// from sub context to root context - allowed pressed key at the subcontext has finished the subcontext - currently BACK
			switch (this.streamContext)
			{
				case MAIN_SCREEN:
					remoteControlEvents = this.rootNodeMainContextKeyEvents;
					break;
				case SIDE_MENU:
					remoteControlEvents = this.rootNodeSideMenuContextKeyEvents;
					break;
				default:
					remoteControlEvents = this.rootNodeMainContextKeyEvents;
			}
		}

		if (remoteControlEvents != null) // no context change => subscription stays as it is
			this.mediaServerSession.subscribeRemoteControls(remoteControlEvents);
	}

	@Override
	public void loadSampleImages() throws IOException
	{
		try
		{
			// Builds a root with four children, of which only the first gets five children;
			// setting currentNode here lets rendering start even before playStream.
			this.rootNode = new TreeNode<DayNightImage>(new DayNightImage(readImageFromResource("menutop00.png"), readImageFromResource("menutop00i.png")));
			this.currentNode = this.rootNode;

			TreeNode<DayNightImage> l1c1 = this.rootNode.addChild(new DayNightImage(readImageFromResource("menutop1.png"), readImageFromResource("menutop1i.png")));
			this.rootNode.addChild(new DayNightImage(readImageFromResource("menutop2.png"), readImageFromResource("menutop2i.png")));
			this.rootNode.addChild(new DayNightImage(readImageFromResource("menutop3.png"), readImageFromResource("menutop3i.png")));
			this.rootNode.addChild(new DayNightImage(readImageFromResource("menutop4.png"), readImageFromResource("menutop4i.png")));

			l1c1.addChild(new DayNightImage(readImageFromResource("menutop11.png"), readImageFromResource("menutop11i.png")));
			l1c1.addChild(new DayNightImage(readImageFromResource("menutop12.png"), readImageFromResource("menutop12i.png")));
			l1c1.addChild(new DayNightImage(readImageFromResource("menutop13.png"), readImageFromResource("menutop13i.png")));
			l1c1.addChild(new DayNightImage(readImageFromResource("menutop14.png"), readImageFromResource("menutop14i.png")));
			l1c1.addChild(new DayNightImage(readImageFromResource("menutop15.png"), readImageFromResource("menutop15i.png")));
		}
		catch (final IOException | URISyntaxException e)
		{
			// Read and URI failures are rethrown as IOException keeping only the message, and the
			// tree may already be partly built.
			throw new IOException("[MSERVER] Could not read Imagfile: " + e.getMessage());
		}

	}

	@Override
	public void start()
	{
		// Only light sensor events are subscribed at start; navigation keys follow with
		// playStream.
		this.mediaServerSession.subscribeRemoteControls(this.dayNightEvents);
	}

	@Override
	public void stop()
	{
	}

	@Override
	public void onEventNotification(@NotNull final MediaServerSession mediaServerSession, @NotNull final RemoteControlEvent event, @Nullable final Long userData)
	{
		// The node before the change is kept so sendRemoteControlsSubscription can compare tree
		// levels.
		TreeNode<DayNightImage> currentNodeOld = this.currentNode;

		synchronized (this.currentNodeLock)
		{
			switch (event)
			{
				case HB_KEY_SET_PRESSED:
					try
					{
						// On a leaf get(0) throws before the assignment, so the node stays and no
						// notifyAll happens.
						this.currentNode = this.currentNode.children().get(0);
						sendRemoteControlsSubscription(currentNodeOld, this.currentNode);
					}
					catch (final IndexOutOfBoundsException e)
					{
						// do not send a notification for IndexOutOfBounds
						return;
					}
					break;
				case HB_KEY_BACK_PRESSED:
					// At the root parent() is null, which drops the subscription to day/night
					// events and makes rendering throw until playStream.
					this.currentNode = this.currentNode.parent();
					sendRemoteControlsSubscription(currentNodeOld, this.currentNode);
					break;
				case HB_KEY_UP_PRESSED:
					try
					{
						// prev throws at the first sibling or at the root; a move between siblings
						// leaves the subscription unchanged.
						this.currentNode = this.currentNode.prev(this.currentNode);
						sendRemoteControlsSubscription(currentNodeOld, this.currentNode);
					}
					catch (final IndexOutOfBoundsException e)
					{
						// do not send a notification for IndexOutOfBounds
						return;
					}
					break;
				case HB_KEY_DOWN_PRESSED:
					try
					{
						// next throws past the last sibling or at the root, leaving the node
						// unchanged.
						this.currentNode = this.currentNode.next(this.currentNode);
						sendRemoteControlsSubscription(currentNodeOld, this.currentNode);
					}
					catch (final IndexOutOfBoundsException e)
					{
						// do not send a notification for IndexOutOfBounds
						return;
					}
					break;
				case HB_KEY_LEFT_PRESSED:
					// left and right presses are only used in the root context
					if (this.currentNode.isRootNode())
					{
						// This check keeps the rate positive: at 1 it stays 1, since 1 is below 4.
						if (this.speedFPS >= 4)
						{
							this.speedFPS -= 4;
						}
					}
					return; // don't send a notification for these events.
				case HB_KEY_RIGHT_PRESSED:
					// left and right presses are only used in the root context
					if (this.currentNode.isRootNode())
					{
						this.speedFPS += 4;
					}
					return; // don't send a notification for these events.
				case HB_KEY_SET_LONG_PRESSED:
				case HB_KEY_BACK_LONG_PRESSED:
				case HB_KEY_UP_LONG_PRESSED:
				case HB_KEY_DOWN_LONG_PRESSED:
				case HB_KEY_LEFT_LONG_PRESSED:
				case HB_KEY_RIGHT_LONG_PRESSED:
					return; // don't send a notification for these events.
				case LIGHT_SENSOR_CHANGED_TO_DAY:
					this.isDayScheme = true;
					return; // don't send a notification for these events.
				case LIGHT_SENSOR_CHANGED_TO_NIGHT:
					this.isDayScheme = false;
					return; // don't send a notification for these events.
				default:
					return;
			}

			// Reached only after a navigation change succeeds, and it wakes any thread waiting on
			// currentNodeLock.
			this.currentNodeLock.notifyAll();
		}
	}

	@Override
	public void pauseStream()
	{
		synchronized (this.currentNodeLock)
		{
			// calling provideStreamingImage should throw an KmrcIOException now. invalid state.
			this.currentNode = null;
			this.currentNodeLock.notifyAll();
		}

		// Both arguments null select the day/night-only list; this runs after the lock is
		// released.
		sendRemoteControlsSubscription(null, null);
	}

	@Override
	public void playStream(@NotNull final StreamContext streamContext)
	{
		synchronized (this.currentNodeLock)
		{
			this.currentNode = this.rootNode;
			this.currentNodeLock.notifyAll();
		}
		// The context is set before subscribing because the root key list depends on it.
		this.streamContext = streamContext;

		sendRemoteControlsSubscription(null, this.rootNode);
	}

	@Override
	@NotNull
	public KImage provideStreamingImage() throws KmrcIOException
	{
		// The animation step comes from wall-clock time: at 25 fps loopDuration is 40 ms, and x
		// counts 40 ms periods since the epoch.
		final long now = System.currentTimeMillis();

		final double loopDuration = 1000d / this.speedFPS;
		final long x = (long) (now / loopDuration);

		synchronized (this.currentNodeLock)
		{
			try
			{
				if (this.currentNode == null)
					throw new KmrcIOException("invalid state");

				// The boolean picks one image of the pair by the current scheme.
				KImage img = this.currentNode.data().get(this.isDayScheme);
				KImage originalImage = null;

				// Cropping is considered when the scale is not 1 or the image size differs from
				// the frame.
				if (this.zFactor != 1.0d ||
						!(img.getWidth() == this.frameWidth && img.getHeight() == this.frameHeight))
				{
					// Copies the top-left origWidth by origHeight region; for an 800x480 frame,
					// zFactor 1.0 and a 1024x600 image, pixels from (0,0) to (799,479) are taken.
					if (img.getWidth() >= this.frameWidth &&
							img.getHeight() >= this.frameHeight)
					{
						// crop the image to the scaled frame size only if its width and height are at least the frame width and height

						final int origWidth = (int) (this.frameWidth * this.zFactor);
						final int origHeight = (int) (this.frameHeight * this.zFactor);

						originalImage = new KImage(origWidth, origHeight);
						for (int x1 = 0; x1 < origWidth; x1++)
						{
							for (int y1 = 0; y1 < origHeight; y1++)
							{
								originalImage.setPixel(img.getPixel(x1, y1), x1, y1);
							}
						}
					}
					else
					{
						// the image is smaller than the frame => it is used unchanged
						originalImage = (KImage) this.currentNode.data().get(this.isDayScheme).clone();
					}
				}
				else
				{
					// image has exact frame width and height => no cropping is applied
					originalImage = (KImage) this.currentNode.data().get(this.isDayScheme).clone();
				}


				// For x = 1025 and an 800-wide image, xx is 225; the lines advance one pixel per
				// period and wrap at the edges.
				final int xx = (int) (x % originalImage.getWidth());
				final int yy = (int) (x % originalImage.getHeight());

				if (this.currentNode.isRootNode())
				{
					// Only at the root, swapBeforeLine gets the row mirrored from yy, which moves
					// upward while the horizontal line moves down.
					originalImage.swapBeforeLine(originalImage.getHeight() - 1 - yy);
				}

				// The horizontal line is drawn at row yy across the full width.
				for (int i = 0; i < originalImage.getWidth(); i++)
				{
					originalImage.setPixel(new KColor(255, 102, 0), i, yy);
				}

				// The vertical line is drawn at column xx down the full height.
				for (int i = 0; i < originalImage.getHeight(); i++)
				{
					originalImage.setPixel(new KColor(255, 102, 0), xx, i);
				}

				return originalImage;
			}
			catch (final CloneNotSupportedException e)
			{
				// A clone failure is reported as KmrcIOException so callers handle a single
				// exception type.
				throw new KmrcIOException("No image found");
			}
		}
	}
}
